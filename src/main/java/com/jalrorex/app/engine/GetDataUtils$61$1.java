package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.ReveiveEntity;

import java.util.ArrayList;

/**
 * Subclass keeps the generic type so Gson fills an ArrayList of ReveiveEntity.
 */
class GetDataUtils$61$1 extends TypeToken<ResultData<ArrayList<ReveiveEntity>>> {
}
