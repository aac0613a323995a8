package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

// Captures the generic response type for Gson
class GetDataUtils$18$1 extends TypeToken<ResultData<Object>>
{
	final GetDataUtils$18 owner;
	
	/**
	 * With an Object type argument, Data keeps whatever JSON shape arrives.
	 */
	GetDataUtils$18$1(GetDataUtils$18 owner)
	{
		this.owner = owner;
	}
}
