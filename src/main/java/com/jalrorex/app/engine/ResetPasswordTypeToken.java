/*
 * Subclass of TypeToken that records ResultData<String> so ResetPasswordEngine can ask Gson for
 * that generic type.
 */
package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

class ResetPasswordTypeToken extends TypeToken<ResultData<String>> {
	final ResetPasswordEngine	engine;

	ResetPasswordTypeToken(ResetPasswordEngine engine) {
		this.engine = engine;
	}
}
