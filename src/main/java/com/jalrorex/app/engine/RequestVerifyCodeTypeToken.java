/*
 * Captures ResultData<String> as a runtime Type by subclassing TypeToken, used by
 * RequestVerifyCodeEngine for Gson.
 */
package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

class RequestVerifyCodeTypeToken extends TypeToken<ResultData<String>> {
	final RequestVerifyCodeEngine	engine;

	RequestVerifyCodeTypeToken(RequestVerifyCodeEngine engine) {
		this.engine = engine;
	}
}
