package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.ReveiveEntity;

import java.util.ArrayList;

class GetDataUtils$61 extends BaseEngine {
	GetDataUtils$61(Context engineContext, boolean flag,
			Context context, Handler handler) {
		super(engineContext, flag);
		this.context = context;
		this.handler = handler;
	}

	private final Context context;
	private final Handler handler;

	/**
	 * The raw response is logged before parsing. Parsed Data, not the JSON string, goes out under
	 * 519 with Status and ErrorCode. Any failure sends nothing.
	 */
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("qiou", jsonstring);

			ResultData<ArrayList<ReveiveEntity>> data = (ResultData) new Gson()
					.fromJson(jsonstring,
							new GetDataUtils$61$1().getType());
			GetDataUtils.sendMessage(context, handler, 519,
					data.Status, data.ErrorCode,
					data.Data);
		} catch (Exception e) {
		}
	}
}
