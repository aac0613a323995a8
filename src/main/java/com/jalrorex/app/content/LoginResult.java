package com.jalrorex.app.content;

/**
 * Profile fields returned after login, plus whether a phone number is bound.
 */
public class LoginResult {
	public String headPhotoURL;
	public String nickName;
	public int sex;
	public boolean isBindPhoneNumber;
}
