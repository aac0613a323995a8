package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.MStore;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

/**
 * Same payload type as message 122, but it is sent as message 130 so the receiver can tell the two
 * requests apart.
 */
class GetDataUtils$33 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$33(Context baseContext, boolean flag, Context context, Handler handler) {
		super(baseContext, flag);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// A parse or cast failure is swallowed, and the handler then gets nothing.
		try {
			Log.e("devlog888", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$33$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 130, resultdata.Status, resultdata.ErrorCode, (MStore[])resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
