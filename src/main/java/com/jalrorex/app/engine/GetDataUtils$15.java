package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

class GetDataUtils$15 extends BaseEngine
{
	private final Context context;
	private final Handler handler;
	
	/**
	 * The first context and showDialog configure BaseEngine; context2 goes with message 205.
	 */
	GetDataUtils$15(Context context, boolean showDialog, Context context2, Handler handler)
	{
		super(context, showDialog);
		
		this.context = context2;
		this.handler = handler;
	}
	
	@Override
	public void finishCallBack(String jsonstring)
	{
		// The whole parse-and-send runs inside one try, so a partial failure sends nothing.
		try
		{
			Log.e("trace111", jsonstring);
			Type type = new GetDataUtils$15$1(this).getType();
			ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
			
			GetDataUtils.sendMessage(context, handler, 205, base.Status, base.ErrorCode, base.Data);
		}
		catch (Exception e) {}
	}
}
