/*
 * Parses the reply to a verify-code request into a ResultData holding a string and posts it to the
 * Handler as message 304 via UserUtils.sendMessage.
 */
package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

class RequestVerifyCodeEngine extends BaseEngine {
	private final Handler handler;

	RequestVerifyCodeEngine(Context activity, Handler handler) {
		super(activity);
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("apptrace", jsonstring);
			ResultData<String> result = new Gson().fromJson(jsonstring,
					new RequestVerifyCodeTypeToken(RequestVerifyCodeEngine.this).getType());
			UserUtils.sendMessage(handler, 304, result.Status, result.ErrorCode, result.Data);
		} catch (Exception e) {
			// A failed parse still posts 304, so the caller sees arg1 -1 rather than silence.
			UserUtils.sendMessage(handler, 304, null, null, null);
		}
	}
}
