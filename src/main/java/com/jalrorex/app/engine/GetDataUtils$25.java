package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIExchange;

import java.lang.reflect.Type;

class GetDataUtils$25 extends BaseEngine
{
	private final Context context;
	private final Handler handler;
	
	GetDataUtils$25(Context context, boolean showDialog, Context context2, Handler handler)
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
			Type type = new GetDataUtils$25$1(this).getType();
			ResultData<UIExchange> base = (ResultData)new Gson().fromJson(jsonstring, type);
			// A null or non-"0" Status goes to the else branch; equals on the literal cannot
			// throw.
			if ("0".equals(base.Status)) {
				GetDataUtils.sendMessage(context, handler, 214, base.Status, base.ErrorCode, base.Data);
			} else {
				// On failure the payload is ErrorDescription text, so receivers of code 214 must
				// check Status first.
				GetDataUtils.sendMessage(context, handler, 214, base.Status, base.ErrorCode, base.ErrorDescription);
			}
		}
		catch (Exception e) {}
	}
}
