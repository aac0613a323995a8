package com.jalrorex.app.content;

/**
 * Request body for a cooperation application made only of free-text fields, with no validation.
 */
public class PostBodyCoop {
	/**
	 * 公司名称
	 */
	public String companyName;
	/**
	 * 主营业务
	 */
	public String business;
	/**
	 * 联系人
	 */
	public String contactName;
	/**
	 * 电话
	 */
	public String contactPhone;
	/**
	 * 简介
	 */
	public String introduction;

}
