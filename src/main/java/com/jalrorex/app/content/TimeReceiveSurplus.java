package com.jalrorex.app.content;

/**
 * Pairs an id with an integer count.
 */
public class TimeReceiveSurplus {
	public int id;
	public int count;
}
