package com.jalrorex.app.content;

import java.io.Serializable;

/**
 * Serializable theme entry: id, type, name, and icon, link and ad image URLs.
 */
public class UIThemeActivity implements Serializable {
	public int id;
	public int type;
	public String name;
	public String iconURL;
	public String linkURL;
    public String adImageURL;
}
