package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStore;

class GetDataUtils$46 extends BaseEngine {
	GetDataUtils$46(Context engineContext, boolean flag, Context context,
			Handler handler) {
		super(engineContext, flag);
		this.context = context;
		this.handler = handler;

	}

	private final Context context;
	private final Handler handler;

	/**
	 * Same parse as GetDataUtils$45, but reported under code 404, so the handler tells the two
	 * responses apart by code.
	 */
	public void finishCallBack(String content) {
		try {
			ResultData<UIStore[]> data = (ResultData) new Gson()
					.fromJson(content,
							new GetDataUtils$46$1().getType());
			GetDataUtils.sendMessage(context, handler, 404,
					data.Status, data.ErrorCode,
					content);
		} catch (Exception e) {
		}

	}
}
