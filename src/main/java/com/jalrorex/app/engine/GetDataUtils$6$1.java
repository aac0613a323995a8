package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStorePage;

/**
 * Subclass keeps the generic type so Gson reads Data as a single UIStorePage.
 */
class GetDataUtils$6$1 extends TypeToken<ResultData<UIStorePage>> {
}
