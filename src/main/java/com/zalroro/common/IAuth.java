/*
 * Authentication contract for logging in and out and for the login and refresh URLs.
 */
package com.zalroro.common;

public interface IAuth
{
	
	void logout();
	
	void login(String userName,String password);

	String getLoginUrl();

	void setLoginUrl(String loginUrl);

	String getRefreshUrl();

	void setRefreshUrl(String refreshUrl);

}
