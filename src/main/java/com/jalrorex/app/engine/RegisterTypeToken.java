/*
 * Reuses the ResultData<LoginResult> shape; subclassing TypeToken records it as a runtime Type for
 * RegisterEngine.
 */
package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.LoginResult;
import com.jalrorex.app.content.ResultData;

class RegisterTypeToken extends TypeToken<ResultData<LoginResult>> {
	final RegisterEngine	engine;

	RegisterTypeToken(RegisterEngine engine) {
		this.engine = engine;
	}
}
