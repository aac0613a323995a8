package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

/**
 * Subclassing keeps ResultData<String> readable at runtime, so Gson knows the Data type.
 */
class GetDataUtils$27$1 extends TypeToken<ResultData<String>> {
	GetDataUtils$27$1(GetDataUtils$27 outer) {
		super();
	}
}
