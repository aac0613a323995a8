package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

// Captures the generic response type for Gson
class GetDataUtils$11$1 extends TypeToken<ResultData<String>>
{
	final GetDataUtils$11 owner;
	
	/**
	 * getType() reads this subclass's declared type argument; the owner plays no part.
	 */
	GetDataUtils$11$1(GetDataUtils$11 owner)
	{
		this.owner = owner;
	}
}
