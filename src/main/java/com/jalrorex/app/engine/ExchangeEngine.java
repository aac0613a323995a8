/*
 * Parses a reply holding an array of UIStoreExchange and gives GetDataUtils.sendMessage message
 * 128, a success flag and the array.
 */
package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStoreExchange;

class ExchangeEngine extends BaseEngine {
	private final Handler	handler;

	ExchangeEngine(Context activity, Handler handler) {
		super(activity);
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("apptrace", jsonstring);
			ResultData<UIStoreExchange[]> result = new Gson().fromJson(jsonstring, new ExchangeTypeToken(
					ExchangeEngine.this).getType());
			// The success flag is Status.equals("0"), so a Status of "2" yields false while the
			// array is still passed along.
			GetDataUtils.sendMessage(handler, 128, result.Status.equals("0"), result.Data);
		} catch (Exception e) {
		}

	}

}
