package com.jalrorex.app.content;

/**
 * 描述：品牌特色实体
 */
public class UIStoreThematic {

    public UIStore store;

    /**
     * Holds one coupon and one promotion, not arrays.
     */
    public StoreCoupon coupon;

    public StorePromotion sales;
}
