/*
 * Serializable pairing of a string map of period times with TimeReceives entries.
 */
package com.jalrorex.entity;

import java.io.Serializable;
import java.util.Map;

public class TimeReceiveHome implements Serializable {

	public Map<String, String> periodTime;
	public TimeReceives[] timeReceives;
}
