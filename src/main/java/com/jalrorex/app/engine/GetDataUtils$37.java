package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.Comment;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

/**
 * Uses the flag constructor of BaseEngine. Forwards the Comment array, status and error code as
 * message 126.
 */
class GetDataUtils$37 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$37(Context baseContext, boolean flag, Context context, Handler handler) {
		super(baseContext, flag);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// Malformed JSON or a failed cast ends here silently, and the handler gets nothing.
		try {
			Log.e("devlog111", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$37$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 126, resultdata.Status, resultdata.ErrorCode, (Comment[])resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
