package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

class GetDataUtils$14 extends BaseEngine
{
	private final Context context;
	private final Handler handler;
	
	/**
	 * context2, not the context handed to super, is the one passed to sendMessage.
	 */
	GetDataUtils$14(Context context, boolean showDialog, Context context2, Handler handler)
	{
		super(context, showDialog);
		
		this.context = context2;
		this.handler = handler;
	}
	
	@Override
	public void finishCallBack(String jsonstring)
	{
		// A Data value that is not a JSON string makes Gson throw here, so no message 204 goes
		// out.
		try
		{
			Log.e("trace111", jsonstring);
			Type type = new GetDataUtils$14$1(this).getType();
			ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
			
			GetDataUtils.sendMessage(context, handler, 204, base.Status, base.ErrorCode, base.Data);
		}
		catch (Exception e) {}
	}
}
