package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

class GetDataUtils$16 extends BaseEngine
{
	private final Context context;
	private final Handler handler;
	
	/**
	 * No showDialog here: super(context) uses BaseEngine's single-argument constructor.
	 */
	GetDataUtils$16(Context context, Context context2, Handler handler)
	{
		super(context);
		
		this.context = context2;
		this.handler = handler;
	}
	
	@Override
	public void finishCallBack(String jsonstring)
	{
		// Exceptions from parsing or sending are dropped, and then no message 206 reaches the
		// handler.
		try
		{
			Log.e("trace111", jsonstring);
			Type type = new GetDataUtils$16$1(this).getType();
			ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
			
			GetDataUtils.sendMessage(context, handler, 206, base.Status, base.ErrorCode, base.Data);
		}
		catch (Exception e) {}
	}
}
