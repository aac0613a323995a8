package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIExchangeIntegral;

import java.lang.reflect.Type;

/**
 * Uses the flag constructor of BaseEngine. Parses with the MyIntegralList token and sends status,
 * error code and data as message 135.
 */
class GetDataUtils$36 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$36(Context baseContext, boolean flag, Context context, Handler handler) {
		super(baseContext, flag);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// If parsing or casting throws, the exception is swallowed, and no message is sent.
		try {
			Log.e("devlog888", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$36$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 135, resultdata.Status, resultdata.ErrorCode, (UIExchangeIntegral)resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
