package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.Comment;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

/**
 * Uses the flag constructor of BaseEngine. Forwards one Comment, with status and error code, as
 * message 127, unlike the array sent as message 126.
 */
class GetDataUtils$38 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$38(Context baseContext, boolean flag, Context context, Handler handler) {
		super(baseContext, flag);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// Any exception is swallowed, and then no message reaches the handler.
		try {
			Log.e("devlog111", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$38$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 127, resultdata.Status, resultdata.ErrorCode, (Comment)resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
