package com.jalrorex.app.engine;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

/**
 * Data stays a Gson JsonObject, so the receiver reads its fields.
 */
class GetDataUtils$63$1 extends TypeToken<ResultData<JsonObject>> {
}
