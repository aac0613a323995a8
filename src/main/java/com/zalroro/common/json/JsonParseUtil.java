/*
 * Turns a JSON string into an object of the given type, using one shared Gson instance.
 */
package com.zalroro.common.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonParseUtil
{
	private static Gson gson = new Gson();
	public static <T> T parseJson(Type valueType,String value)
	{
		return gson.fromJson(value, valueType);
	}
}
