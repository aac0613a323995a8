package com.jalrorex.app.content;

/**
 * 
 * 描述： 积分商品 Bean
 *
 */
public class MyIntegralList {
	
	/**
	 * 商品名称 魔玉，地币，猫币
	 */
	public String integralName;
    /**
     * 创建时间
     */
	public String createdTime;
    /**
     * 商家名称
     */
	public String storeName;
    /**
     * 是否是扫码领取积分，true：是，false：不是
     */
	public Boolean isRegister;
    /**
     * 卡券名称
     */
	public String couponName;
	

}
