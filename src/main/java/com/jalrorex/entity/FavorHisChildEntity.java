/*
 * Holds a promotion's id, text, picture address and point value as plain fields, and it can be
 * written with Java serialization.
 */
package com.jalrorex.entity;

import java.io.Serializable;

/** A promotion under its store in the favourites lists. */
public class FavorHisChildEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized copies readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String content;
	private String imgurl;
	private int point;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getImgurl() { return imgurl; }
	public void setImgurl(String imgurl) { this.imgurl = imgurl; }
	public int getPoint() { return point; }
	public void setPoint(int point) { this.point = point; }
}
