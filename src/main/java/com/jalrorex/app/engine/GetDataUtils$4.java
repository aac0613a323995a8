package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.jalrorex.app.content.Category;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.utils.StorageUtils;

import java.lang.reflect.Type;

/**
 * Caches the raw reply and then sends the Category array as message 112.
 */
class GetDataUtils$4 extends BaseEngine {
	private final Handler handler;

	GetDataUtils$4(Context baseContext, Handler handler) {
		super(baseContext);
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		try {
			// The cache is written before parsing, so a reply that later fails to parse is still
			// stored.
			StorageUtils.putCacheData("pref_cache_category", jsonstring);
			Gson gson = new Gson();
			Type t = new GetDataUtils$4$1(this).getType();
			ResultData resultdata = (ResultData)gson.fromJson(jsonstring, t);
			// The flag is true only for Status "0". A null Status throws, and nothing is sent.
			GetDataUtils.sendMessage(this.handler, 112, resultdata.Status.equals("0"), (Category[])resultdata.Data);
		} catch (Exception e) {
			;
		}

	}
}
