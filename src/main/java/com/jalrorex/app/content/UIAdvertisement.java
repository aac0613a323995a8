package com.jalrorex.app.content;

/**
 * An image with a link URL; type is an int code.
 */
public class UIAdvertisement {
	public int type;
	public String imageURL;
	public String linkURL;
}
