package com.jalrorex.app.content;

public class UIUserMessage {
	/**
	 * Uses com.jalrorex.entity.MyMsgEntity, not the Parcelable class in this package.
	 */
	com.jalrorex.entity.MyMsgEntity[] msgentity;
}
