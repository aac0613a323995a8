package com.jalrorex.app.content;

public class District {
	public int id;
	public String name;
	public Circle[] businessCircles;

	/**
	 * Non-static inner class, so creating a Circle needs an enclosing District instance.
	 */
	public class Circle {
		public int id;
		public String name;
	}
}
