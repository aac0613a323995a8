/*
 * Gson type token whose subclassing captures ResultData<String> so CheckPhoneEngine can
 * deserialize its generic reply.
 */
package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

class CheckPhoneTypeToken extends TypeToken<ResultData<String>> {
	final CheckPhoneEngine	engine;

	CheckPhoneTypeToken(CheckPhoneEngine engine) {
		this.engine = engine;
	}
}
