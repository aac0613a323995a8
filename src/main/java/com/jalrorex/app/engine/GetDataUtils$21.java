package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UICouponPage;

import java.lang.reflect.Type;

class GetDataUtils$21 extends BaseEngine
{
	private final Handler handler;
	
	GetDataUtils$21(Context context, Handler handler)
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
			Type type = new GetDataUtils$21$1(this).getType();
			ResultData<UICouponPage> base = (ResultData)new Gson().fromJson(jsonstring, type);
			
			// Message 105 carries a boolean from comparing Status with "0"; a missing Status sends
			// nothing.
			GetDataUtils.sendMessage(handler, 105, base.Status.equals("0"), base.Data);
		}
		catch (Exception e) {}
	}
}
