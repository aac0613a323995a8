package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIPromotionPage;

import java.lang.reflect.Type;

class GetDataUtils$13 extends BaseEngine
{
	private final Handler handler;
	
	/**
	 * Only the handler is kept; the context is used by BaseEngine alone.
	 */
	GetDataUtils$13(Context context, Handler handler)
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
			Type type = new GetDataUtils$13$1(this).getType();
			ResultData<UIPromotionPage> base = (ResultData)new Gson().fromJson(jsonstring, type);
			
			// Success means Status is exactly "0"; a null Status throws, is caught, and message
			// 104 is skipped.
			GetDataUtils.sendMessage(handler, 104, base.Status.equals("0"), base.Data);
		}
		catch (Exception e) {}
	}
}
