package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.Category;
import com.jalrorex.app.content.ResultData;

/**
 * Captures ResultData<Category[]> so Gson fills Data as a Category array.
 */
class GetDataUtils$4$1 extends TypeToken<ResultData<Category[]>> {
	GetDataUtils$4$1(GetDataUtils$4 outer) {
		super();
	}
}
