package com.jalrorex.app.content;

import java.io.Serializable;

/**
 * Serializable advertisement: type, image URL and link URL.
 */
public class UIAdvertisement implements Serializable {
	public int type;
	public String imageURL;
	public String linkURL;
}
