package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.MCoupon;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

/**
 * Uses the flag constructor of BaseEngine. Forwards the MCoupon array, status and error code as
 * message 124.
 */
class GetDataUtils$31 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$31(Context baseContext, boolean flag, Context context, Handler handler) {
		super(baseContext, flag);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// A reply that fails to parse ends here silently, and the handler receives nothing.
		try {
			Log.e("devlog111", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$31$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 124, resultdata.Status, resultdata.ErrorCode, (MCoupon[])resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
