package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;

// Captures the generic response type for Gson
class GetDataUtils$19$1 extends TypeToken<ResultData<Object>>
{
	final GetDataUtils$19 owner;
	
	/**
	 * Object as the type argument means Data is never bound to a model class.
	 */
	GetDataUtils$19$1(GetDataUtils$19 owner)
	{
		this.owner = owner;
	}
}
