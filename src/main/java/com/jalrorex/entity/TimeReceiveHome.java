package com.jalrorex.entity;

import java.util.Map;

public class TimeReceiveHome {

	public Map<String, String> periodTime;
	public TimeReceives[] timeReceives;
}
