package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

class GetDataUtils$19 extends BaseEngine
{
	private final Context context;
	private final Handler handler;
	
	GetDataUtils$19(Context context, boolean showDialog, Context context2, Handler handler)
	{
		super(context, showDialog);
		
		this.context = context2;
		this.handler = handler;
	}
	
	@Override
	public void finishCallBack(String jsonstring)
	{
		try
		{
			Log.e("trace111", jsonstring);
			Type type = new GetDataUtils$19$1(this).getType();
			// Data is passed on untyped; the receiver has to inspect its runtime type itself.
			ResultData<Object> base = (ResultData)new Gson().fromJson(jsonstring, type);
			
			GetDataUtils.sendMessage(context, handler, 212, base.Status, base.ErrorCode, base.Data);
		}
		catch (Exception e) {}
	}
}
