/*
 * Subclassing TypeToken keeps the generic type ResultData<String> at runtime, and getType hands it
 * to Gson in CheckVerifyCodeEngine.
 */
package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

class CheckVerifyCodeTypeToken extends TypeToken<ResultData<String>> {
	final CheckVerifyCodeEngine	engine;

	CheckVerifyCodeTypeToken(CheckVerifyCodeEngine engine) {
		this.engine = engine;
	}
}
