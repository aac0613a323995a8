package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

// Captures the generic response type for Gson
class GetDataUtils$17$1 extends TypeToken<ResultData<String>>
{
	final GetDataUtils$17 owner;
	
	/**
	 * getType() depends only on ResultData<String> here, not on which owner created it.
	 */
	GetDataUtils$17$1(GetDataUtils$17 owner)
	{
		this.owner = owner;
	}
}
