package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.jalrorex.app.content.District;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.utils.StorageUtils;

class GetDataUtils$5 extends BaseEngine {
	GetDataUtils$5(Context context, Handler handler) {
		super(context);
		this.handler = handler;
	}

	private final Handler handler;

	public void finishCallBack(String jsonstring) {
		try {
			// The JSON is cached before parsing, so it is stored even when parsing fails or Status
			// is not "0".
			StorageUtils.putCacheData("pref_cache_district",
					jsonstring);
			// 解析
			ResultData<District[]> rd = (ResultData<District[]>) new Gson()
					.fromJson(jsonstring,
							new GetDataUtils$5$1().getType());

			// The success flag is Status equal to "0".
			GetDataUtils.sendMessage(handler, 113, rd.Status
					.equals("0"), rd.Data);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
