package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIUserHistoryCoupon;

import java.lang.reflect.Type;

/**
 * Uses the flag constructor of BaseEngine. Sends the coupon history array, status and error code
 * as message 123.
 */
class GetDataUtils$30 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$30(Context baseContext, boolean flag, Context context, Handler handler) {
		super(baseContext, flag);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// On a parse or cast failure the exception is swallowed, and no message is sent.
		try {
			Log.e("devlog111", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$30$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 123, resultdata.Status, resultdata.ErrorCode, (UIUserHistoryCoupon[])resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
