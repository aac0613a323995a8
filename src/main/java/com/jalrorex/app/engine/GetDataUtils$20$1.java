package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStoreComment;

// Captures the generic response type for Gson
class GetDataUtils$20$1 extends TypeToken<ResultData<UIStoreComment>>
{
	final GetDataUtils$20 owner;
	
	/**
	 * The type argument UIStoreComment decides what Gson builds for the Data field.
	 */
	GetDataUtils$20$1(GetDataUtils$20 owner)
	{
		this.owner = owner;
	}
}
