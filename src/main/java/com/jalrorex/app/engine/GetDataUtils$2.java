package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIHomePage;

class GetDataUtils$2 extends BaseEngine
{
	private final Handler handler;

	GetDataUtils$2(Context context, Handler handler)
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
			ResultData<UIHomePage> base = new Gson().fromJson(jsonstring,
					new GetDataUtils$2$1(this).getType());

			// Success is Status equal to "0"; a null Status throws and lands in the catch.
			GetDataUtils.sendMessage(this.handler, 101,
					base.Status.equals("0"), base.Data);
		} catch (Exception e) {
			// Unlike its siblings, this callback logs the failure instead of dropping it silently.
			Log.e("qiou", e.toString());
		}
	}
}
