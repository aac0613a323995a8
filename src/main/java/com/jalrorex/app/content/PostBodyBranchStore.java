package com.jalrorex.app.content;

/**
 * Paged branch-store query; its boxed fields stay null unless set.
 */
public class PostBodyBranchStore {
	public Integer pageNo;
	public Integer pageSize;
	public Long storeId;
	public Short cityId;
	public Double lat;
	public Double lng;
}
