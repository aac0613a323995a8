/*
 * Holds a store's id, name, city, distance and address as plain fields, with a getter and setter
 * for each, and it can be written with Java serialization.
 */
package com.jalrorex.entity;

import java.io.Serializable;

/** A store heading in the favourites lists. */
public class FavorHisGroupEntity implements Serializable {

	/**
	 * Fixed so that serialized copies keep matching this class while its fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String storename;
	private String city;
	private int distance;
	private String url;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getStorename() { return storename; }
	public void setStorename(String storename) { this.storename = storename; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public int getDistance() { return distance; }
	public void setDistance(int distance) { this.distance = distance; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
