package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

class GetDataUtils$11 extends BaseEngine
{
	private final Context context;
	private final Handler handler;
	
	/**
	 * BaseEngine gets the first context and the dialog flag; context2 travels with the message.
	 */
	GetDataUtils$11(Context context, boolean showDialog, Context context2, Handler handler)
	{
		super(context, showDialog);
		
		this.context = context2;
		this.handler = handler;
	}
	
	@Override
	public void finishCallBack(String jsonstring)
	{
		// Malformed JSON or a null parse result ends here, and no message 202 is sent.
		try
		{
			Log.e("trace111", jsonstring);
			Type type = new GetDataUtils$11$1(this).getType();
			ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
			
			GetDataUtils.sendMessage(context, handler, 202, base.Status, base.ErrorCode, base.Data);
		}
		catch (Exception e) {}
	}
}
