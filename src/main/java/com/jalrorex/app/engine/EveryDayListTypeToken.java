/*
 * Subclassing TypeToken keeps ResultData<ArrayList<EveryDayListItem>> past erasure, so Gson fills
 * the list with EveryDayListItem objects, not maps.
 */
package com.jalrorex.app.engine;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.content.EveryDayListItem;
import com.jalrorex.app.content.ResultData;

import java.util.ArrayList;

class EveryDayListTypeToken extends TypeToken<ResultData<ArrayList<EveryDayListItem>>> {
	final EveryDayListEngine	engine;

	EveryDayListTypeToken(EveryDayListEngine engine) {
		this.engine = engine;
	}
}
