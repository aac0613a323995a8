package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

/**
 * Parses the reply and passes status, error code and the String data on as message 210.
 */
class GetDataUtils$27 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$27(Context baseContext, Context context, Handler handler) {
		super(baseContext);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// A parse or cast failure is caught here, and the handler then receives no message for
		// this reply.
		try {
			Log.e("devlog111", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$27$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 210, resultdata.Status, resultdata.ErrorCode, (String)resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
