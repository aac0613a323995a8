package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.Comment;
import com.jalrorex.app.content.ResultData;

/**
 * Captures ResultData<Comment> so Gson builds Data as a single Comment.
 */
class GetDataUtils$38$1 extends TypeToken<ResultData<Comment>> {
	GetDataUtils$38$1(GetDataUtils$38 outer) {
		super();
	}
}
