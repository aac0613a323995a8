package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStore;

/**
 * Subclass keeps the generic type so Gson builds a UIStore array.
 */
class GetDataUtils$46$1 extends
		TypeToken<ResultData<UIStore[]>> {
}
