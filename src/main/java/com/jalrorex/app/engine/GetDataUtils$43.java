package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

class GetDataUtils$43 extends BaseEngine {
	GetDataUtils$43(Context engineContext, boolean flag, Context context,
			Handler handler) {
		super(engineContext, flag);
		this.context = context;
		this.handler = handler;

	}

	private final Context context;
	private final Handler handler;

	/**
	 * Sends the raw JSON under code 400. Parsing only supplies Status and ErrorCode. Unparseable
	 * or empty content sends nothing.
	 */
	public void finishCallBack(String content) {
		try {
			ResultData<String> data = (ResultData) new Gson()
					.fromJson(content, new GetDataUtils$43$1().getType());
			GetDataUtils.sendMessage(context, handler, 400,
					data.Status, data.ErrorCode,
					content);
		} catch (Exception e) {
		}

	}
}
