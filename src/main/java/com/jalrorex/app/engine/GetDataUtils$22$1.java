package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIExchangePage;

// Captures the generic response type for Gson
class GetDataUtils$22$1 extends TypeToken<ResultData<UIExchangePage>>
{
	final GetDataUtils$22 owner;
	
	/**
	 * This subclass exists so getType() can report ResultData<UIExchangePage> at runtime.
	 */
	GetDataUtils$22$1(GetDataUtils$22 owner)
	{
		this.owner = owner;
	}
}
