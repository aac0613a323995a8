package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

// Captures the generic response type for Gson
class GetDataUtils$15$1 extends TypeToken<ResultData<String>>
{
	final GetDataUtils$15 owner;
	
	/**
	 * The declared argument must stay ResultData<String> to match the owner's parsed variable.
	 */
	GetDataUtils$15$1(GetDataUtils$15 owner)
	{
		this.owner = owner;
	}
}
