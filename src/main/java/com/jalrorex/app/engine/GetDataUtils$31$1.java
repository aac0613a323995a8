package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.MCoupon;
import com.jalrorex.app.content.ResultData;

/**
 * Captures ResultData<MCoupon[]> so Gson fills Data as an MCoupon array.
 */
class GetDataUtils$31$1 extends TypeToken<ResultData<MCoupon[]>> {
	GetDataUtils$31$1(GetDataUtils$31 outer) {
		super();
	}
}
