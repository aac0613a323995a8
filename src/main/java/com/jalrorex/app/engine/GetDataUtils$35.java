package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.MCoupon;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

/**
 * Uses the flag constructor of BaseEngine. Parses with the MVoucher token and forwards status,
 * error code and data as message 134.
 */
class GetDataUtils$35 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$35(Context baseContext, boolean flag, Context context, Handler handler) {
		super(baseContext, flag);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// Any exception thrown below is swallowed, so the handler then receives no message for
		// this reply.
		try {
			Log.e("devlog888", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$35$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 134, resultdata.Status, resultdata.ErrorCode, (MCoupon[])resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
