package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

class GetDataUtils$23 extends BaseEngine
{
	private final Context context;
	private final Handler handler;
	
	/**
	 * No dialog flag is passed; context2 is kept only for sendMessage.
	 */
	GetDataUtils$23(Context context, Context context2, Handler handler)
	{
		super(context);
		
		this.context = context2;
		this.handler = handler;
	}
	
	@Override
	public void finishCallBack(String jsonstring)
	{
		// A failed parse leaves the handler without message 208, and nothing is logged for it.
		try
		{
			Log.e("trace111", jsonstring);
			Type type = new GetDataUtils$23$1(this).getType();
			ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
			
			GetDataUtils.sendMessage(context, handler, 208, base.Status, base.ErrorCode, base.Data);
		}
		catch (Exception e) {}
	}
}
