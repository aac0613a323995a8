/*
 * Outgoing review body whose two lists are created only on the first add, so each stays null if
 * nothing was added to it.
 */
package com.jalrorex.app.content;

import java.util.ArrayList;

public class CommentNew {
	public int storeId;
	public int score;
	public String comment;
	public ArrayList<Integer> remaningIndexs;//预留起始
	public ArrayList<ImageObj> imageObjs;
	
	public void addPhoto(ImageObj photo) {
		if(imageObjs == null) {
			imageObjs = new ArrayList<ImageObj>();
		}
		imageObjs.add(photo);
	}
	
	public void addRemaningIndexs(int index) {
		if(remaningIndexs == null) {
			remaningIndexs = new ArrayList<Integer>();
		}
		remaningIndexs.add(index);
	}
}
