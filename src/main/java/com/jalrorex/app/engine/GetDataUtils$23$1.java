package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

// Captures the generic response type for Gson
class GetDataUtils$23$1 extends TypeToken<ResultData<String>>
{
	final GetDataUtils$23 owner;
	
	/**
	 * The declared ResultData<String> must agree with the owner's parsed variable type.
	 */
	GetDataUtils$23$1(GetDataUtils$23 owner)
	{
		this.owner = owner;
	}
}
