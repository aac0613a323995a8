/*
 * Serializable record of a recommended store: ids, root category name and an amount.
 */
package com.jalrorex.entity;

import java.io.Serializable;

public class RecommendStore implements Serializable {
	public int id;
	public int cityId;
	public int operateUserId;
	public String rootCategoryName;
	public int amount;

}
