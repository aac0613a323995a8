/*
 * Pairs a picture address with a detail id, as plain serializable fields with getters and setters.
 */
package com.jalrorex.entity;

import java.io.Serializable;

/** A favourite store's picture and the id of its detail page. */
public class FavormerchantEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private int detailId;
	private String url;

	public int getDetailId() { return detailId; }
	public void setDetailId(int detailId) { this.detailId = detailId; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
