package com.jalrorex.app.content;

/**
 * Paged keyword search; cityId is a primitive short, so it defaults to 0 rather than null.
 */
public class PostBodySearch {
	public Integer pageNo;
	public Integer pageSize;
	public String word;
	public short cityId;
	public Double lat;
	public Double lng;
}
