package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIExchange;

// Captures the generic response type for Gson
class GetDataUtils$25$1 extends TypeToken<ResultData<UIExchange>>
{
	final GetDataUtils$25 owner;
	
	/**
	 * getType() yields ResultData<UIExchange>, which is what the owner parses into.
	 */
	GetDataUtils$25$1(GetDataUtils$25 owner)
	{
		this.owner = owner;
	}
}
