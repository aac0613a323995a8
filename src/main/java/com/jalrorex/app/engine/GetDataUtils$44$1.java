package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIFavorExcercise;

/**
 * Subclass keeps the generic type so Gson builds a UIFavorExcercise array.
 */
class GetDataUtils$44$1 extends
		TypeToken<ResultData<UIFavorExcercise[]>> {
}
