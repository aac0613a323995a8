package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.TimeReceiveSurplus;

import java.util.ArrayList;

class GetDataUtils$62 extends BaseEngine {
	GetDataUtils$62(Context engineContext, boolean flag,
			Context context, Handler handler) {
		super(engineContext, flag);
		this.context = context;
		this.handler = handler;
	}

	private final Context context;
	private final Handler handler;

	/**
	 * Parsed Data goes out under 520 with Status and ErrorCode, which are not checked here. A null
	 * parse result throws inside the try, and nothing is sent.
	 */
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("qiou", jsonstring);

			ResultData<ArrayList<TimeReceiveSurplus>> data = (ResultData) new Gson()
					.fromJson(jsonstring,
							new GetDataUtils$62$1().getType());
			GetDataUtils.sendMessage(context, handler, 520,
					data.Status, data.ErrorCode,
					data.Data);
		} catch (Exception e) {
		}
	}
}
