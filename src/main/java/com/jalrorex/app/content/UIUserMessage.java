package com.jalrorex.app.content;

/**
 * Wraps an array of MyMsgEntity held in a package-private field.
 */
public class UIUserMessage {
	MyMsgEntity[] msgentity;
}
