package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.StoreCoupon;

import java.lang.reflect.Type;

class GetDataUtils$24 extends BaseEngine
{
	private final Context context;
	private final Handler handler;
	
	GetDataUtils$24(Context context, boolean showDialog, Context context2, Handler handler)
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
			Type type = new GetDataUtils$24$1(this).getType();
			ResultData<StoreCoupon> base = (ResultData)new Gson().fromJson(jsonstring, type);
			// The constant-first equals sends a null Status down the failure branch instead of
			// throwing.
			if ("0".equals(base.Status)) {
				GetDataUtils.sendMessage(context, handler, 209, base.Status, base.ErrorCode, base.Data);
			} else {
				// On failure the payload is ErrorDescription, so code 209 may carry text rather
				// than a StoreCoupon.
				GetDataUtils.sendMessage(context, handler, 209, base.Status, base.ErrorCode, base.ErrorDescription);
			}
		}
		catch (Exception e) {}
	}
}
