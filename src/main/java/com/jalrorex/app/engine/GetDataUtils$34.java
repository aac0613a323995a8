package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIUserHistoryCoupon;

import java.lang.reflect.Type;

/**
 * Uses the flag constructor of BaseEngine. Parses with the voucher history token and sends status,
 * error code and data as message 131.
 */
class GetDataUtils$34 extends BaseEngine {
	private final Context context;
	private final Handler handler;

	GetDataUtils$34(Context baseContext, boolean flag, Context context, Handler handler) {
		super(baseContext, flag);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		// Any exception in parsing, casting or sending is swallowed, and no message is delivered
		// then.
		try {
			Log.e("devlog888", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$34$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			GetDataUtils.sendMessage(this.context, this.handler, 131, resultdata.Status, resultdata.ErrorCode, (UIUserHistoryCoupon[])resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
