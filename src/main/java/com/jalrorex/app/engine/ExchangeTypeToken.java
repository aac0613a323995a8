/*
 * Type token whose subclass captures ResultData<UIStoreExchange[]>, giving ExchangeEngine a Type
 * for Gson that keeps the element class.
 */
package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStoreExchange;

class ExchangeTypeToken extends TypeToken<ResultData<UIStoreExchange[]>> {
	final ExchangeEngine	engine;

	ExchangeTypeToken(ExchangeEngine engine) {
		this.engine = engine;
	}
}
