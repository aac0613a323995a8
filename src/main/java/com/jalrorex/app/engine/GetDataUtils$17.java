package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;

import java.lang.reflect.Type;

class GetDataUtils$17 extends BaseEngine
{
	private final Context context;
	private final Handler handler;
	
	/**
	 * The two contexts may differ: one for BaseEngine, one kept for sendMessage.
	 */
	GetDataUtils$17(Context context, boolean showDialog, Context context2, Handler handler)
	{
		super(context, showDialog);
		
		this.context = context2;
		this.handler = handler;
	}
	
	@Override
	public void finishCallBack(String jsonstring)
	{
		// Raw JSON is logged before parsing, so it appears even when parsing then fails.
		try
		{
			Log.e("trace111", jsonstring);
			Type type = new GetDataUtils$17$1(this).getType();
			ResultData<String> base = (ResultData)new Gson().fromJson(jsonstring, type);
			
			GetDataUtils.sendMessage(context, handler, 207, base.Status, base.ErrorCode, base.Data);
		}
		catch (Exception e) {}
	}
}
