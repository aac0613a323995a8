package com.jalrorex.app.content;

/**
 * 
 * 描述： 积分商品
 *
 */
public class PostBodyVoucherList {
	
	/**
	 * 商品名称 魔玉，主币，猫币
	 */
	public String integralName;
	/**
	 * 第几页
	 */
	public int pageNo;
	/**
	 * 每页多少条数据
	 */
	public int pageSize;
}
