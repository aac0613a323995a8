/*
 * Gson type token; the subclass's generic superclass records ResultData<UIStoreCoupons[]>, so
 * CouponsEngine's parse yields typed coupon objects.
 */
package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.content.UIStoreCoupons;

class CouponsTypeToken extends TypeToken<ResultData<UIStoreCoupons[]>> {
	final CouponsEngine	engine;

	CouponsTypeToken(CouponsEngine engine) {
		this.engine = engine;
	}
}
