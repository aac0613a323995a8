package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.EveryDayDrowNeam;
import com.jalrorex.app.content.ResultData;

class GetDataUtils$64 extends BaseEngine {
	GetDataUtils$64(Context engineContext, boolean flag, Context context,
			Handler handler) {
		super(engineContext, flag);
		this.context = context;
		this.handler = handler;
	}

	private final Context context;
	private final Handler handler;

	/**
	 * The parsed EveryDayDrowNeam goes out under 522, and Status and ErrorCode are not checked
	 * here. Empty or null content makes data null, so nothing is sent.
	 */
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("qiou", jsonstring);

			ResultData<EveryDayDrowNeam> data = (ResultData) new Gson()
					.fromJson(jsonstring,
							new GetDataUtils$64$1().getType());
			GetDataUtils.sendMessage(context, handler, 522,
					data.Status, data.ErrorCode,
					data.Data);
		} catch (Exception e) {
		}
	}
}
