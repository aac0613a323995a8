package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

// Captures the generic response type for Gson
class GetDataUtils$16$1 extends TypeToken<ResultData<String>>
{
	final GetDataUtils$16 owner;
	
	/**
	 * Subclassing keeps the generic argument in the class signature, so getType() can read it.
	 */
	GetDataUtils$16$1(GetDataUtils$16 owner)
	{
		this.owner = owner;
	}
}
