package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

class GetDataUtils$12 extends BaseEngine
{
	private final Context context;
	private final Handler handler;
	
	/**
	 * This constructor passes no dialog flag to super, unlike the showDialog variants.
	 */
	GetDataUtils$12(Context context, Context context2, Handler handler)
	{
		super(context);
		
		this.context = context2;
		this.handler = handler;
	}
	
	@Override
	public void finishCallBack(String jsonstring)
	{
		// Any parse failure is swallowed, and the handler then gets no message 203.
		try
		{
			Log.e("trace111", jsonstring);
			Type type = new GetDataUtils$12$1(this).getType();
			ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
			
			GetDataUtils.sendMessage(context, handler, 203, base.Status, base.ErrorCode, base.Data);
		}
		catch (Exception e) {}
	}
}
