package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIExchangePage;

import java.lang.reflect.Type;

class GetDataUtils$22 extends BaseEngine
{
	private final Handler handler;
	
	GetDataUtils$22(Context context, Handler handler)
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
			Type type = new GetDataUtils$22$1(this).getType();
			ResultData<UIExchangePage> base = (ResultData)new Gson().fromJson(jsonstring, type);
			
			// A null Status throws on equals, so no message 129 is sent for that response.
			GetDataUtils.sendMessage(handler, 129, base.Status.equals("0"), base.Data);
		}
		catch (Exception e) {}
	}
}
