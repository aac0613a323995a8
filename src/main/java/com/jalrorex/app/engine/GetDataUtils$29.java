package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.MStore;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

/**
 * Built with the flag constructor of BaseEngine. Sends the MStore array, status and error code as
 * message 122.
 */
class GetDataUtils$29 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$29(Context baseContext, boolean flag, Context context, Handler handler) {
		super(baseContext, flag);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// Malformed JSON or a failed cast is swallowed, so the handler gets nothing for that
		// reply.
		try {
			Log.e("devlog111", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$29$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 122, resultdata.Status, resultdata.ErrorCode, (MStore[])resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
