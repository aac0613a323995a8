/*
 * Serializable type with no fields, only a fixed serialVersionUID.
 */
package com.jalrorex.entity;

import java.io.Serializable;

public class FavorExcerciseEntity implements Serializable  {

	private static final long serialVersionUID = 1L;

}
