package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.TimeReceiveSurplus;

import java.util.ArrayList;

/**
 * Subclass keeps the generic type so Gson fills an ArrayList of TimeReceiveSurplus.
 */
class GetDataUtils$62$1 extends TypeToken<ResultData<ArrayList<TimeReceiveSurplus>>> {
}
