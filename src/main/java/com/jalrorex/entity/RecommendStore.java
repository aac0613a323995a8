package com.jalrorex.entity;

public class RecommendStore {
	public int id;
	public int cityId;
	public int operateUserId;
	public String rootCategoryName;
	public int amount;

}
