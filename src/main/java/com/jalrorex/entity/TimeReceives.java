package com.jalrorex.entity;

public class TimeReceives {

	public int id;
	public String periodTime;
	public String[] storeIcons;

	public class StoreIcons {
		public String imgUrlString;
	}

}
