/*
 * Starts the account requests and routes their replies back to the caller as Handler messages.
 * Each public method builds one engine, passes an empty string to setProgressPrompt, and posts url
 * and params. That engine's callback later calls sendMessage with its own code: 301 login, 302
 * register, 303 phone check, 304 code request, 305 code check and 306 password reset. Callers
 * match msg.what to tell the replies apart.
 */
package com.jalrorex.app.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class UserUtils {

	/**
	 * A status of "0" gives arg1 0 and obj data. Any other status, including null, gives the error
	 * code, or -1 when it is not a number, and an empty obj.
	 */
	static void sendMessage(Handler handler, int what, String status, String ereorCode, Object data) {
		Message msg = Message.obtain(handler, what);
		if (!"0".equals(status)) {
			// Only all-digit codes are parsed: "1002" gives 1002, while "-1" or "E12" give -1. A
			// digit string beyond int range throws out of this method before anything is sent.
			msg.arg1 = ereorCode != null && ereorCode.matches("\\d+") ? Integer.parseInt(ereorCode) : -1;
			msg.obj = "";
		}
		else {
			msg.arg1 = 0;
			msg.obj = data;
		}
		handler.sendMessage(msg);
	}
	
	/**
	 * 用户登录
	 */
	public static void login(Context context, Handler handler, final String url, final String params) {
		new LoginEngine(context, handler).setProgressPrompt("").post(url, params);
	}

	/**
	 * 用户注册
	 */
	public static void register(Context context, Handler handler, final String url, final String params) {
		new RegisterEngine(context, handler).setProgressPrompt("").post(url, params);
	}
	
	/**
	 * 检查号码是否被注册
	 */
	public static void checkPhone(Context context, Handler handler, final String url, final String params) {
		new CheckPhoneEngine(context, handler).setProgressPrompt("").post(url, params);
	}

	/**
	 * 请求验证码
	 */
	public static void requestVerifyCode(Context context, Handler handler, final String url, final String params) {
		new RequestVerifyCodeEngine(context, handler).setProgressPrompt("").post(url, params);
	}

	/**
	 * 验证验证码
	 */
	public static void checkVerifyCode(Context context, Handler handler, final String url, final String params) {
		new CheckVerifyCodeEngine(context, handler).setProgressPrompt("").post(url, params);
	}
	
	/**
	 * 忘记密码
	 */
	public static void resetPassword(Context context, Handler handler, final String url, final String params) {
		new ResetPasswordEngine(context, handler).setProgressPrompt("").post(url, params);
	}
}
