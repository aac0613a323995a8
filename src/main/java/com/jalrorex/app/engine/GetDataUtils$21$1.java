package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UICouponPage;

// Captures the generic response type for Gson
class GetDataUtils$21$1 extends TypeToken<ResultData<UICouponPage>>
{
	final GetDataUtils$21 owner;
	
	/**
	 * Gson reads UICouponPage from this token to type the Data field.
	 */
	GetDataUtils$21$1(GetDataUtils$21 owner)
	{
		this.owner = owner;
	}
}
