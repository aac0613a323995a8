package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.MyMsgEntity;
import com.jalrorex.app.content.ResultData;

import java.util.ArrayList;

/**
 * Subclass keeps the generic type so Gson fills an ArrayList of MyMsgEntity.
 */
class GetDataUtils$42$1 extends
		TypeToken<ResultData<ArrayList<MyMsgEntity>>> {
}
