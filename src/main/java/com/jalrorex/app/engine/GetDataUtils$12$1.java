package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

// Captures the generic response type for Gson
class GetDataUtils$12$1 extends TypeToken<ResultData<String>>
{
	final GetDataUtils$12 owner;
	
	/**
	 * Because this is a subclass, ResultData<String> survives erasure for getType() to return.
	 */
	GetDataUtils$12$1(GetDataUtils$12 owner)
	{
		this.owner = owner;
	}
}
