package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIThemeActivity;

import java.lang.reflect.Type;

/**
 * Parses one server reply and forwards its data to the handler as message 106.
 */
class GetDataUtils$26 extends BaseEngine {
	private final Handler handler;

	GetDataUtils$26(Context baseContext, Handler handler) {
		super(baseContext);
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("devlog111", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$26$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			// The flag is true only when Status is exactly "0". A null Status throws here, and
			// then no message is sent.
			GetDataUtils.sendMessage(this.handler, 106, resultdata.Status.equals("0"), (UIThemeActivity)resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
