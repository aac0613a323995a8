package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

/**
 * Uses the flag constructor of BaseEngine. Forwards the status, the error code and the untyped
 * data as message 307.
 */
class GetDataUtils$40 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$40(Context baseContext, boolean flag, Context context, Handler handler) {
		super(baseContext, flag);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// Any parse failure is swallowed, and the handler then receives no message.
		try {
			Log.e("devlog111", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$40$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 307, resultdata.Status, resultdata.ErrorCode, (Object)resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
