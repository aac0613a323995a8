package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

class GetDataUtils$10 extends BaseEngine
{
	private final Context context;
	private final Handler handler;
	
	/**
	 * The first context goes to BaseEngine; the second one is kept for sendMessage.
	 */
	GetDataUtils$10(Context context, boolean showDialog, Context context2, Handler handler)
	{
		super(context, showDialog);
		
		this.context = context2;
		this.handler = handler;
	}
	
	@Override
	public void finishCallBack(String jsonstring)
	{
		// If parsing fails, nothing reaches the handler and the error is dropped.
		try
		{
			Log.e("trace111", jsonstring);
			Type type = new GetDataUtils$10$1(this).getType();
			ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
			
			GetDataUtils.sendMessage(context, handler, 201, base.Status, base.ErrorCode, base.Data);
		}
		catch (Exception e) {}
	}
}
