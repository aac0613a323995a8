package com.jalrorex.app.content;

/**
 * Full-size and thumbnail URLs of one image; OnIvsClickListener reads only imageURL.
 */
public class ImageThumb {
	public String imageURL;
	public String thumbImageURL;
}
