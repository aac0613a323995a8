package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStorePage;

class GetDataUtils$6 extends BaseEngine {
	GetDataUtils$6(Context context, Handler handler) {
		super(context);
		this.handler = handler;

	}

	private final Handler handler;

	/**
	 * Success means Status equals "0", and Data goes out under 103. Empty content or a null Status
	 * ends quietly in the catch.
	 */
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("zhao111", jsonstring);
			// 解析
			ResultData<UIStorePage> rd = (ResultData) new Gson()
					.fromJson(jsonstring, new GetDataUtils$6$1()
							.getType());

			GetDataUtils.sendMessage(handler, 103, rd.Status
					.equals("0"), rd.Data);
		} catch (Exception e) {
		}
	}
}
