/*
 * Parses a verify-code check reply as a ResultData holding a string and posts it to the Handler as
 * message 305 through UserUtils.sendMessage.
 */
package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

class CheckVerifyCodeEngine extends BaseEngine {
	private final Handler handler;

	CheckVerifyCodeEngine(Context activity, Handler handler) {
		super(activity);
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("apptrace", jsonstring);
			ResultData<String> result = new Gson().fromJson(jsonstring,
					new CheckVerifyCodeTypeToken(CheckVerifyCodeEngine.this).getType());
			// If parsing or posting throws, the catch below sends no message at all.
			UserUtils.sendMessage(handler, 305, result.Status, result.ErrorCode, result.Data);
		} catch (Exception e) {
		}
	}
}
