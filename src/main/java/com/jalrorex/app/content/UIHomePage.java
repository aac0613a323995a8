package com.jalrorex.app.content;

import com.jalrorex.entity.RecommendStore;
import com.jalrorex.entity.TimeReceiveHome;

import java.io.Serializable;

/**
 * Home page payload with ads, categories, theme activities, store recommendations and timed-coupon
 * data. Since it is Serializable, every non-null field's type must also be Serializable for Java
 * serialization to succeed.
 */
public class UIHomePage implements Serializable {
	public UIAdvertisement[] advertisements;
	public UIRootCategory[] rootCategories;
	public UIThemeActivity[] serviceses;
	public UIThemeActivity[] themeActivities;
	public UIStorePromotions[] newStoreRecommends;
	public UIStorePromotions[] storeRecommends;
	//美团相关推荐
	public RecommendStore[] mtRecommendStores;
	//猫币即将过期
	public UIStorePromotions[] storeFavorites;
	//定时领取券
	public TimeReceiveHome timeReceiveHome;
}
