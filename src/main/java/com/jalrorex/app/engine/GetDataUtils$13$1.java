package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIPromotionPage;

// Captures the generic response type for Gson
class GetDataUtils$13$1 extends TypeToken<ResultData<UIPromotionPage>>
{
	final GetDataUtils$13 owner;
	
	/**
	 * The type argument, UIPromotionPage, must match the cast in the owning callback.
	 */
	GetDataUtils$13$1(GetDataUtils$13 owner)
	{
		this.owner = owner;
	}
}
