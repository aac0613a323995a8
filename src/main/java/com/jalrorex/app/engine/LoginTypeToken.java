/*
 * Gson type token that captures ResultData<LoginResult> through its generic superclass for
 * LoginEngine's parse.
 */
package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.LoginResult;
import com.jalrorex.app.content.ResultData;

class LoginTypeToken extends TypeToken<ResultData<LoginResult>> {
	final LoginEngine	engine;

	LoginTypeToken(LoginEngine engine) {
		this.engine = engine;
	}
}
