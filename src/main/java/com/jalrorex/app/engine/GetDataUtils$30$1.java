package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIUserHistoryCoupon;

/**
 * Captures ResultData<UIUserHistoryCoupon[]> so Gson fills Data as a typed array.
 */
class GetDataUtils$30$1 extends TypeToken<ResultData<UIUserHistoryCoupon[]>> {
	GetDataUtils$30$1(GetDataUtils$30 outer) {
		super();
	}
}
