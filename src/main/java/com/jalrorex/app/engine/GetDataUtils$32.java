package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIExchangeIntegral;

import java.lang.reflect.Type;

/**
 * Uses the flag constructor of BaseEngine. Forwards one UIExchangeIntegral, status and error code
 * as message 132. Logs under tag "devlog888".
 */
class GetDataUtils$32 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$32(Context baseContext, boolean flag, Context context, Handler handler) {
		super(baseContext, flag);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// Any exception is swallowed, and then no message is sent for this reply.
		try {
			Log.e("devlog888", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$32$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 132, resultdata.Status, resultdata.ErrorCode, (UIExchangeIntegral)resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
