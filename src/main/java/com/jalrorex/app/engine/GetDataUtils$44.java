package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIFavorExcercise;

class GetDataUtils$44 extends BaseEngine {
	GetDataUtils$44(Context engineContext, boolean flag, Context context,
			Handler handler) {
		super(engineContext, flag);
		this.context = context;
		this.handler = handler;

	}

	private final Context context;
	private final Handler handler;

	/**
	 * Code 402 carries the raw JSON string. The parsed array is dropped once Status and ErrorCode
	 * are read. Any failure sends nothing.
	 */
	public void finishCallBack(String content) {
		try {
			ResultData<UIFavorExcercise[]> data = (ResultData) new Gson()
					.fromJson(content,
							new GetDataUtils$44$1().getType());
			GetDataUtils.sendMessage(context, handler, 402,
					data.Status, data.ErrorCode,
					content);
		} catch (Exception e) {
		}

	}
}
