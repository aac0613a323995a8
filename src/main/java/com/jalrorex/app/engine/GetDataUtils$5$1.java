package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.District;
import com.jalrorex.app.content.ResultData;

/**
 * Subclass keeps the generic type so Gson builds a District array.
 */
class GetDataUtils$5$1 extends TypeToken<ResultData<District[]>> {
}
