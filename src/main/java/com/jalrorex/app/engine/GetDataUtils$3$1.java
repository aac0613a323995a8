package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStorePromotions;

/**
 * Captures ResultData<UIStorePromotions[]> so Gson builds Data as that array type.
 */
class GetDataUtils$3$1 extends TypeToken<ResultData<UIStorePromotions[]>> {
	GetDataUtils$3$1(GetDataUtils$3 outer) {
		super();
	}
}
