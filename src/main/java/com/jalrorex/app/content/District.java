/*
 * Serializable district whose inner Circle instances also serialize their enclosing District.
 */
package com.jalrorex.app.content;

import java.io.Serializable;

public class District implements Serializable {
	public int id;
	public String name;
	public Circle[] businessCircles;

	public class Circle implements Serializable {
		public int id;
		public String name;
	}
}
