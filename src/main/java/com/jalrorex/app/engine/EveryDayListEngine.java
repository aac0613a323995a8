/*
 * Parses a reply whose Data is a list of EveryDayListItem and forwards message 523 to
 * GetDataUtils.sendMessage with the raw Status, ErrorCode and list, along with a Context.
 */
package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.EveryDayListItem;
import com.jalrorex.app.content.ResultData;

import java.util.ArrayList;

class EveryDayListEngine extends BaseEngine {
	private final Context	context;
	private final Handler	handler;

	/**
	 * isPrompt goes to BaseEngine; the separate context is the one passed along with message 523.
	 */
	EveryDayListEngine(Context activity, boolean isPrompt, Context context, Handler handler) {
		super(activity, isPrompt);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void finishCallBack(String jsonstring) {
		try {
			Log.e("apptrace2", jsonstring);
			ResultData<ArrayList<EveryDayListItem>> result = new Gson()
					.fromJson(jsonstring, new EveryDayListTypeToken(EveryDayListEngine.this).getType());
			GetDataUtils.sendMessage(context, handler, 523, result.Status, result.ErrorCode, result.Data);
		} catch (Exception e) {

		}

	}

}
