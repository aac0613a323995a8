/*
 * Captures the generic type ResultData<String> so Gson can decode string-payload replies.
 */
package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

@SuppressWarnings("serial")
class ResultStringTypeToken extends TypeToken<ResultData<String>> {
}
