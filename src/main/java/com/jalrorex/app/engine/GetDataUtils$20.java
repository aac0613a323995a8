package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStoreComment;

import java.lang.reflect.Type;

class GetDataUtils$20 extends BaseEngine
{
	private final Handler handler;
	
	GetDataUtils$20(Context context, Handler handler)
	{
		super(context);
		
		this.handler = handler;
	}
	
	@Override
	public void finishCallBack(String jsonstring)
	{
		try
		{
			Log.e("trace111", jsonstring);
			Type type = new GetDataUtils$20$1(this).getType();
			ResultData<UIStoreComment> base = (ResultData)new Gson().fromJson(jsonstring, type);
			
			// Success means Status is "0"; a null Status throws, so message 125 is skipped.
			GetDataUtils.sendMessage(handler, 125, base.Status.equals("0"), base.Data);
		}
		catch (Exception e) {}
	}
}
