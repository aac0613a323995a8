package com.jalrorex.app.content;

/**
 * Serves both serviceses and themeActivities in UIHomePage.
 */
public class UIThemeActivity {
	public int id;
	public int type;
	public String name;
	public String iconURL;
	public String linkURL;
    public String adImageURL;
}
