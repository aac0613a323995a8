package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

/**
 * Subclass keeps the generic type so Gson reads Data as a Boolean.
 */
class GetDataUtils$60$1 extends TypeToken<ResultData<Boolean>> {
}
