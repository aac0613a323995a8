/*
 * Plain holder for one deal record. Every field is public and kept as a String, including
 * coordinates, price, score and sales count, so callers must parse the numbers themselves.
 */
package com.jalrorex.entity;

public class MTDealBean {

	public String city_url;
	public String deal_subcate;
	public String deal_wap_url;
	public String shop_lat;
	public String shop_long;
	public String price;
	public String deal_desc;
	public String city_name;
	public String deal_score;
	public String deal_title;
	public String deal_img;
	public String deal_url;
	public String value;
	public String deal_subcate_id;
	public String city_id;
	public String deal_cate_id;
	public String deal_id;
	public String sales_num;
	public String deal_cate;

}
