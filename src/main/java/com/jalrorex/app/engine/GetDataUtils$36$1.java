package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.MyIntegralList;
import com.jalrorex.app.content.ResultData;

import java.util.ArrayList;

/**
 * Captures ResultData<ArrayList<MyIntegralList>> so Gson builds a typed list for Data.
 */
class GetDataUtils$36$1 extends TypeToken<ResultData<ArrayList<MyIntegralList>>> {
	GetDataUtils$36$1(GetDataUtils$36 outer) {
		super();
	}
}
