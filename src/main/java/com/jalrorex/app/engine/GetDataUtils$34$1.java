package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIUserHistoryVoucher;

/**
 * Captures ResultData<UIUserHistoryVoucher[]> so Gson builds Data as that array type.
 */
class GetDataUtils$34$1 extends TypeToken<ResultData<UIUserHistoryVoucher[]>> {
	GetDataUtils$34$1(GetDataUtils$34 outer) {
		super();
	}
}
