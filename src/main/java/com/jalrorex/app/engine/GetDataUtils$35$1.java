package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.MVoucher;
import com.jalrorex.app.content.ResultData;

/**
 * Captures ResultData<MVoucher[]> so Gson fills Data as an MVoucher array.
 */
class GetDataUtils$35$1 extends TypeToken<ResultData<MVoucher[]>> {
	GetDataUtils$35$1(GetDataUtils$35 outer) {
		super();
	}
}
