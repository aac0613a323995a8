/*
 * Parses a reply holding an array of UIStoreCoupons and passes message 121, a success flag and the
 * array to GetDataUtils.sendMessage.
 */
package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStoreCoupons;

class CouponsEngine extends BaseEngine {
	private final Handler	handler;

	CouponsEngine(Context activity, Handler handler) {
		super(activity);
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("apptrace", jsonstring);
			ResultData<UIStoreCoupons[]> result = new Gson().fromJson(jsonstring, new CouponsTypeToken(
					CouponsEngine.this).getType());
			// Success means Status is exactly "0": for "0" the flag is true, and for any other
			// text it is false.
			GetDataUtils.sendMessage(handler, 121, result.Status.equals("0"), result.Data);
		} catch (Exception e) {
		}

	}
}
