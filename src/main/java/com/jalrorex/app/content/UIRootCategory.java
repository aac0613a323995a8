package com.jalrorex.app.content;

import java.io.Serializable;

/**
 * Serializable top-level category: id, name and icon URL.
 */
public class UIRootCategory implements Serializable {
	public int id;
	public String name;
	public String iconURL;
}
