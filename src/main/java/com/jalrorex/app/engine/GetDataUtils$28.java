package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Forwards the parsed list to the handler as message 107.
 */
class GetDataUtils$28 extends BaseEngine {
	private final Handler handler;

	GetDataUtils$28(Context baseContext, Handler handler) {
		super(baseContext);
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("devlog111", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$28$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			// The flag is true only for Status "0". A null Status throws before anything is sent.
			GetDataUtils.sendMessage(this.handler, 107, resultdata.Status.equals("0"), (ArrayList)resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
