package com.jalrorex.app.content;

/**
 * Same id, name and icon fields as Category, without subcategories.
 */
public class UIRootCategory {
	public int id;
	public String name;
	public String iconURL;
}
