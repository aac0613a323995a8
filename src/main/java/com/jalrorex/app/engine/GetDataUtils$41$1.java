package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIUserMessage;

/**
 * Subclass keeps the full generic type so Gson builds UIUserMessage arrays.
 */
class GetDataUtils$41$1 extends
        TypeToken<ResultData<UIUserMessage[]>> {
}
