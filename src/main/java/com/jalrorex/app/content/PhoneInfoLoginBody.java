package com.jalrorex.app.content;

/**
 * Login request body: device fields copied from a PhoneInfo, plus account name, key and nonce.
 */
public class PhoneInfoLoginBody extends PhoneInfo {
	public String pkey;
	public String accountName;
	public String nonce;
	
	public PhoneInfoLoginBody(PhoneInfo phone) {
		this.phoneToken = phone.phoneToken;
		this.phoneModel = phone.phoneModel;
		this.phoneSystem = phone.phoneSystem;
	}
}
