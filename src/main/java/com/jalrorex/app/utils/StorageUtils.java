/*
 * Wraps the app's shared preferences. Objects are cached as strings or as Gson JSON under fixed
 * keys and read back as Category arrays, and boolean flags are stored with false as the default.
 * All writes share one lazily created editor and commit synchronously.
 */
package com.jalrorex.app.utils;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.Category;
import com.jalrorex.app.utils.json.GsonHelper;

public final class StorageUtils {

	public static final String PREF_CACHE_CATEGORY = "pref_cache_category";
	public static final String PREF_CACHE_DISTRICT = "pref_cache_district";

	public static final String KEY_SYNC_TENCENT = "KEY_SYNC_TENCENT";
	public static final String KEY_SYNC_SINA = "KEY_SYNC_SINA";
	public static final String KEY_SYNC_QZONR = "KEY_SYNC_QZONR";
	public static final String KEY_SYNC_WXCIRCLE = "KEY_SYNC_WXCIRCLE";

	private static SharedPreferences.Editor editor_spref = null;

	/**
	 * 缓存数据
	 * 
	 * @param key
	 * @param odata
	 */
	public static void putCacheData(String key, Object odata) {
		if (editor_spref == null) {
			editor_spref = ZrpApplication.APP_PREFERENCE.edit();
		}
		String sdata = null;
		if (odata instanceof String) {
			sdata = (String) odata;
		} else {
			sdata = GsonHelper.getGson().toJson(odata);
		}
		// A null or empty serialized value is not written, so the key keeps its previous content.
		if (sdata != null && sdata.length() > 0) {
			editor_spref.putString(key, sdata);
			editor_spref.commit();
		}
	}

	/**
	 * 读入缓存数据
	 * 
	 * @param key
	 * @return
	 */
	public static Object getCacheData(String key) {
		Object odata = null;
		// A missing key reads as an empty string, which Gson turns into null; only the two cache
		// keys are parsed, both as Category[], and any other key returns null.
		String sdata = ZrpApplication.APP_PREFERENCE.getString(key, "");
		if (key.equals(PREF_CACHE_CATEGORY)) {
			odata = GsonHelper.getGson().fromJson(sdata,
					new TypeToken<Category[]>() {
					}.getType());
		} else if (key.equals(PREF_CACHE_DISTRICT)) {
			odata = GsonHelper.getGson().fromJson(sdata,
					new TypeToken<Category[]>() {
					}.getType());
		}
		return odata;
	}

	/**
	 * 清除缓存
	 */
	public static void clearCacheData() {
		if (editor_spref == null) {
			editor_spref = ZrpApplication.APP_PREFERENCE.edit();
		}
		// Removes only the two cache keys; the boolean flags stay.
		editor_spref.remove(PREF_CACHE_CATEGORY)
				.remove(PREF_CACHE_DISTRICT).commit();
	}

	/**
	 * 设置SharedPreferences的布尔值
	 * 
	 * @param key
	 * @param value
	 */
	public static void setBoolean(String key, boolean value) {
		if (editor_spref == null) {
			editor_spref = ZrpApplication.APP_PREFERENCE.edit();
		}
		editor_spref.putBoolean(key, value);
		editor_spref.commit();
	}

	/**
	 * 读取布尔值
	 * 
	 * @param key
	 * @return
	 */
	public static boolean getBoolean(String key) {
		return ZrpApplication.APP_PREFERENCE.getBoolean(key, false);
	}

}
