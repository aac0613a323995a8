package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStoreThematic;

import java.util.ArrayList;

/**
 * Captures ResultData<ArrayList<UIStoreThematic>> so Gson builds a typed list for Data.
 */
class GetDataUtils$28$1 extends TypeToken<ResultData<ArrayList<UIStoreThematic>>> {
	GetDataUtils$28$1(GetDataUtils$28 outer) {
		super();
	}
}
