package com.jalrorex.app.content;

import java.util.ArrayList;

/**
 * Outgoing feedback body; the image list stays null until addPhoto is first called.
 */
public class FeedbackNew {
	public long userId;
	public String content;
	public ArrayList<ImageObj> imageObjs;
	
	public void addPhoto(ImageObj photo) {
		if(imageObjs == null) {
			imageObjs = new ArrayList<ImageObj>();
		}
		imageObjs.add(photo);
	}
}
