/*
 * Parses a password-reset reply into a ResultData holding a string and posts it to the Handler as
 * message 306 through UserUtils.sendMessage.
 */
package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

class ResetPasswordEngine extends BaseEngine {
	private final Handler handler;

	ResetPasswordEngine(Context activity, Handler handler) {
		super(activity);
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("apptrace", jsonstring);
			ResultData<String> result = new Gson().fromJson(jsonstring,
					new ResetPasswordTypeToken(ResetPasswordEngine.this).getType());
			UserUtils.sendMessage(handler, 306, result.Status, result.ErrorCode, result.Data);
		} catch (Exception e) {
			// On any exception in the try, the Handler still gets 306, with arg1 -1 and an empty
			// obj.
			UserUtils.sendMessage(handler, 306, null, null, null);
		}
	}
}
