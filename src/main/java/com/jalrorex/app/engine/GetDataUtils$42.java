package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.MyMsgEntity;
import com.jalrorex.app.content.ResultData;

import java.util.ArrayList;

class GetDataUtils$42 extends BaseEngine {
	GetDataUtils$42(Context engineContext, boolean flag, Context context,
			Handler handler) {
		super(engineContext, flag);
		this.context = context;
		this.handler = handler;

	}

	private final Context context;
	private final Handler handler;

	/**
	 * Sends the parsed Data, an ArrayList, under 401. GetDataUtils$41 uses the same code for a raw
	 * JSON string. A null parse result throws inside the try, so nothing is sent.
	 */
	public void finishCallBack(String content) {
		try {
			Log.e("test", "message content :" + content);
			ResultData<ArrayList<MyMsgEntity>> data = (ResultData) new Gson()
					.fromJson(content,
							new GetDataUtils$42$1().getType());
			GetDataUtils.sendMessage(context, handler, 401,
					data.Status, data.ErrorCode, data.Data);
		} catch (Exception e) {
		}
	}
}
