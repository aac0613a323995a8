package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.Comment;
import com.jalrorex.app.content.ResultData;

/**
 * Captures ResultData<Comment[]> so Gson fills Data as a Comment array.
 */
class GetDataUtils$37$1 extends TypeToken<ResultData<Comment[]>> {
	GetDataUtils$37$1(GetDataUtils$37 outer) {
		super();
	}
}
