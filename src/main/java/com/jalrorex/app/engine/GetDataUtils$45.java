package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStore;

class GetDataUtils$45 extends BaseEngine {
	GetDataUtils$45(Context engineContext, boolean flag, Context context,
			Handler handler) {
		super(engineContext, flag);
		this.context = context;
		this.handler = handler;

	}

	private final Context context;
	private final Handler handler;

	/**
	 * Code 403 carries the raw JSON. GetDataUtils$46 parses the same shape but reports under 404.
	 * Any failure sends no message.
	 */
	public void finishCallBack(String content) {
		try {
			ResultData<UIStore[]> data = (ResultData) new Gson()
					.fromJson(content,
							new GetDataUtils$45$1().getType());
			GetDataUtils.sendMessage(context, handler, 403,
					data.Status, data.ErrorCode,
					content);
		} catch (Exception e) {
		}

	}
}
