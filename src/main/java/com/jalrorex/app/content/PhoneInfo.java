package com.jalrorex.app.content;

/**
 * Device token, model and system, inherited by the login and register request bodies.
 */
public class PhoneInfo {
	public String phoneToken;
	public String phoneModel;
	public String phoneSystem;
}
