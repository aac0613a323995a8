/*
 * Serializable entry holding an id, a period time string and store icon strings.
 */
package com.jalrorex.entity;

import java.io.Serializable;

public class TimeReceives implements Serializable {

	public int id;
	public String periodTime;
	public String[] storeIcons;

	public class StoreIcons {
		public String imgUrlString;
	}

}
