package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.MStore;
import com.jalrorex.app.content.ResultData;

/**
 * Captures ResultData<MStore[]> so Gson fills Data as an MStore array.
 */
class GetDataUtils$29$1 extends TypeToken<ResultData<MStore[]>> {
	GetDataUtils$29$1(GetDataUtils$29 outer) {
		super();
	}
}
