package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIThemeActivity;

// Captures the generic response type for Gson
class GetDataUtils$26$1 extends TypeToken<ResultData<UIThemeActivity>>
{
	final GetDataUtils$26 owner;
	
	/**
	 * The type argument UIThemeActivity tells Gson what to build for the Data field.
	 */
	GetDataUtils$26$1(GetDataUtils$26 owner)
	{
		this.owner = owner;
	}
}
