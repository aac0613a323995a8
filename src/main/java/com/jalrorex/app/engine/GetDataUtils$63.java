package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrorex.app.content.ResultData;

class GetDataUtils$63 extends BaseEngine {
	GetDataUtils$63(Context engineContext, boolean flag, Context context,
			Handler handler) {
		super(engineContext, flag);
		this.context = context;
		this.handler = handler;
	}

	private final Context context;
	private final Handler handler;

	/**
	 * Data goes out as an untyped JsonObject under 521, with Status and ErrorCode for the receiver
	 * to judge. Empty content sends nothing.
	 */
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("qiou", jsonstring);

			ResultData<JsonObject> data = (ResultData) new Gson()
					.fromJson(jsonstring, new GetDataUtils$63$1()
							.getType());
			GetDataUtils.sendMessage(context, handler, 521,
					data.Status, data.ErrorCode,
					data.Data);
		} catch (Exception e) {
		}
	}
}
