/*
 * Parses the registration reply into a ResultData of LoginResult, the same shape as login, and
 * posts it to the Handler as message 302.
 */
package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.LoginResult;
import com.jalrorex.app.content.ResultData;

class RegisterEngine extends BaseEngine {
	private final Handler handler;

	RegisterEngine(Context activity, Handler handler) {
		super(activity);
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("apptrace", jsonstring);
			ResultData<LoginResult> result = new Gson().fromJson(jsonstring,
					new RegisterTypeToken(RegisterEngine.this).getType());
			UserUtils.sendMessage(handler, 302, result.Status, result.ErrorCode, result.Data);
		} catch (Exception e) {
			// Whatever throws in the try, the Handler still gets 302, here with arg1 -1 and obj ""
			// because the status is null.
			UserUtils.sendMessage(handler, 302, null, null, null);
		}
	}
}
