package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIExchangeIntegral;

/**
 * Captures ResultData<UIExchangeIntegral> so Gson builds Data as a single object.
 */
class GetDataUtils$32$1 extends TypeToken<ResultData<UIExchangeIntegral>> {
	GetDataUtils$32$1(GetDataUtils$32 outer) {
		super();
	}
}
