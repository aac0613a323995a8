package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

/**
 * Forwards the status, the error code and the untyped data as message 213.
 */
class GetDataUtils$39 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$39(Context baseContext, Context context, Handler handler) {
		super(baseContext);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// A reply that fails to parse is dropped silently, and no message is sent.
		try {
			Log.e("devlog111", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$39$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 213, resultdata.Status, resultdata.ErrorCode, (Object)resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
