package com.jalrorex.app.content;

/**
 * Member settings request; every field is boxed or a String, so any field left unset remains null.
 */
public class PostBodyMembeSet {
	/**
	 * 登录名称
	 */
	public String accountName;
	
	/*
	*性别:0,女;非0,男
	 */
	public Byte sex;
	
	public Integer type ;
	
	public String userKey;
	
	public String newPwd;
	
	public String nickName;
	
	public String verifymaagain;
	
	public String verifyNo;
	
	public String oldPwd;
}
