package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

// Captures the generic response type for Gson
class GetDataUtils$14$1 extends TypeToken<ResultData<String>>
{
	final GetDataUtils$14 owner;
	
	/**
	 * getType() yields ResultData<String>; if Data arrives as a JSON object, Gson fails.
	 */
	GetDataUtils$14$1(GetDataUtils$14 owner)
	{
		this.owner = owner;
	}
}
