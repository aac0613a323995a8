package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIHomePage;

// Captures the generic response type for Gson
class GetDataUtils$2$1 extends TypeToken<ResultData<UIHomePage>>
{
	final GetDataUtils$2 owner;
	
	GetDataUtils$2$1(GetDataUtils$2 owner)
	{
		// getType() returns ResultData<UIHomePage>, which the owner parses into directly.
		this.owner = owner;
	}
}
