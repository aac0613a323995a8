package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.EveryDayDrowNeam;
import com.jalrorex.app.content.ResultData;

/**
 * Subclass keeps the generic type so Gson reads Data as one EveryDayDrowNeam.
 */
class GetDataUtils$64$1 extends TypeToken<ResultData<EveryDayDrowNeam>> {
}
