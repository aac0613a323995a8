package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

class GetDataUtils$60 extends BaseEngine {
	GetDataUtils$60(Context context, boolean flag, Handler handler) {
		super(context, flag);
		this.handler = handler;

	}

	private final Handler handler;

	/**
	 * There is no try block, so empty content or a null Status throws to the caller. Data stays
	 * null if the field is absent.
	 */
	public void finishCallBack(String jsonstring) {
		ResultData<Boolean> rd = new Gson().fromJson(jsonstring, new GetDataUtils$60$1().getType());
		GetDataUtils.sendMessage(this.handler, 418, rd.Status.equals("0"), rd.Data);
	}
}
