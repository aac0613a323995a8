package com.jalrorex.app.content;

/**
 * 
 * 描述： 详情
 * 
 */
public class StoreDetail {
	/**
	 * 商家id
	 */
	public int id;
	/**
	 * 商家名称
	 */
	public String name;
	/**
	 * 商家图标
	 */
	public String iconURL;
	/**
	 * 距离，已米为单位
	 */
	public int distance;
	/**
	 * 商家所属区县名
	 */
	public String districtName;
	/**
	 * 商家简介
	 */
	public String description;
	/**
	 * 商家详情图片
	 */
	public String advImageURL;
	/**
	 * 商家详情介绍网址
	 */
	public String fullDescriptionURL;
	/**
	 * 商家视频网址
	 */
	public String videoURL;
	/**
	 * 商家电话
	 */
	public String phone;
	/**
	 * 商家地址
	 */
	public String address;
	/**
	 * 商家分店数量
	 */
	public int chainCount;
	/**
	 * 商家评论总数
	 */
	public int totalCommentCount;
	/*
	 * 商家平均评分
	 */
	public float averageScore;
	/**
	 * 商家纬度
	 */
	public double lat;
	/**
	 * 商家经度
	 */
	public double lng;
}
