package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

/**
 * With Object as the type, Gson keeps Data as generic JSON structures.
 */
class GetDataUtils$40$1 extends TypeToken<ResultData<Object>> {
	GetDataUtils$40$1(GetDataUtils$40 outer) {
		super();
	}
}
