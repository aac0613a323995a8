/*
 * Parses the login reply into a ResultData of LoginResult and posts it to the Handler as message
 * 301 via UserUtils.sendMessage.
 */
package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.LoginResult;
import com.jalrorex.app.content.ResultData;

class LoginEngine extends BaseEngine {
	private final Handler handler;

	LoginEngine(Context activity, Handler handler) {
		super(activity);
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("apptrace", "login" + jsonstring);
			ResultData<LoginResult> result = new Gson().fromJson(jsonstring, new LoginTypeToken(LoginEngine.this).getType());
			UserUtils.sendMessage(handler, 301, result.Status, result.ErrorCode, result.Data);
		} catch (Exception e) {
			// A parse failure, or an all-digit error code too large for an int, ends here as 301
			// with arg1 -1.
			UserUtils.sendMessage(handler, 301, null, null, null);
		}
	}
}
