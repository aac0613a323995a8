/*
 * Holds four text values: disclaimer, user agreement, telephone and terms of service. Each has a
 * plain getter and setter with no validation or defaults, so any value never set reads as null.
 */
package com.jalrorex.app.content;

/**
 * 
 * 描述： 我们 Bean
 * 
 */
public class AboutUsBean {

	public String getTermService() {
		return termService;
	}

	public void setTermService(String termService) {
		this.termService = termService;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public String getUserAgreement() {
		return userAgreement;
	}

	public void setUserAgreement(String userAgreement) {
		this.userAgreement = userAgreement;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * 免责声明
	 */
	private String disclaimer;
	/**
	 * 用户协议
	 */
	private String userAgreement;
	/**
	 * 电话
	 */
	private String tel;
	/**
	 * 服务条款
	 */
	private String termService;

}
