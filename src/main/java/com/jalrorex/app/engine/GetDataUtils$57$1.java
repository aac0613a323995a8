package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIHotWords;

import java.util.ArrayList;

/**
 * Subclass keeps the generic type so Gson fills an ArrayList of UIHotWords.
 */
class GetDataUtils$57$1 extends
		TypeToken<ResultData<ArrayList<UIHotWords>>> {
}
