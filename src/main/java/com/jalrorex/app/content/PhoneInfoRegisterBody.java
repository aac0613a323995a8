package com.jalrorex.app.content;

/**
 * Registration request body: device fields copied from a PhoneInfo, which must be non-null, plus
 * account, key, verification number and city.
 */
public class PhoneInfoRegisterBody extends PhoneInfo {
	public String accountName;
	public String userKey;
	public String verifyNo;
	public int cityId;
	
	public PhoneInfoRegisterBody(PhoneInfo phone) {
		this.phoneToken = phone.phoneToken;
		this.phoneModel = phone.phoneModel;
		this.phoneSystem = phone.phoneSystem;
	}
}
