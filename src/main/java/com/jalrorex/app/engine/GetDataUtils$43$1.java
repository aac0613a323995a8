package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

/**
 * Subclass keeps the generic type so Gson reads Data as a String.
 */
class GetDataUtils$43$1 extends TypeToken<ResultData<String>> {
}
