package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

/**
 * With Object as the type, Gson leaves Data as plain maps, lists, numbers or strings.
 */
class GetDataUtils$39$1 extends TypeToken<ResultData<Object>> {
	GetDataUtils$39$1(GetDataUtils$39 outer) {
		super();
	}
}
