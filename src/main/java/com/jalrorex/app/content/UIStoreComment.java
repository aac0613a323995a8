package com.jalrorex.app.content;

/**
 * Holds two separate Comment arrays: comments and myComments.
 */
public class UIStoreComment {
	public Comment[] comments;
	public Comment[] myComments;
}
