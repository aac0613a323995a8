/*
 * Captures ResultData<UICity[]> as a runtime Type through subclassing, so Gson in CityEngine
 * builds a typed array.
 */
package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UICity;

class CityTypeToken extends TypeToken<ResultData<UICity[]>> {
	final CityEngine	engine;

	CityTypeToken(CityEngine engine) {
		this.engine = engine;
	}
}
