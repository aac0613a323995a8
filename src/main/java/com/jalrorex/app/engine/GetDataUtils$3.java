package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStorePromotions;

import java.lang.reflect.Type;

/**
 * Sends the promotions array, status and error code as message 111. Unlike its siblings, it does
 * not log the raw reply.
 */
class GetDataUtils$3 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$3(Context baseContext, Context context, Handler handler) {
		super(baseContext);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// Any exception is swallowed, and then no message reaches the handler.
		try {
			Gson gson = new Gson();
			Type t = new GetDataUtils$3$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 111, resultdata.Status, resultdata.ErrorCode, (UIStorePromotions[])resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
