package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.StoreCoupon;

// Captures the generic response type for Gson
class GetDataUtils$24$1 extends TypeToken<ResultData<StoreCoupon>>
{
	final GetDataUtils$24 owner;
	
	/**
	 * Data binds to StoreCoupon only through this token's declared type argument.
	 */
	GetDataUtils$24$1(GetDataUtils$24 owner)
	{
		this.owner = owner;
	}
}
