/*
 * Keeps the locally stored account state and builds JSON request bodies for register, login,
 * verify-code, phone check and password reset. Every body is built from loginName, so it must be
 * set through the constructor or setLoginName before any builder runs. Register, login and reset
 * derive a userKey from loginName and password via AAHelper; login also combines that key with a
 * fresh nonce.
 */
package com.jalrorex.app.db;

import com.google.gson.Gson;
import com.zalroro.common.util.AAHelper;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.PhoneInfo;
import com.jalrorex.app.content.PhoneInfoLoginBody;
import com.jalrorex.app.content.PhoneInfoRegisterBody;

import java.util.Locale;
import java.util.UUID;

/**
 * 手机本地的用户信息。
 *
 */
public class UserInfo {
    public long accountId;//用户Id
    public String loginName;//登录名（手机号码）
    public String nickName;//昵称
    public String sex;//性别
    public String passwd;//用户密码
    /**
     * Written by AuthInfo.saveAuth from the server's AUTH header and read by AuthInfo.getAuthInfo
     * to compute the access key.
     */
    public String userTicket;//ticket
    public String userhead_url;//头像地址
    public String userhead_localcache_url;//本地缓存头像地址
    public String user_backgroud_url;
    public String phonenum111;
    public boolean isPush;
    /**
     * Push starts enabled; every other field keeps its default (0 or null) until it is set.
     */
    public UserInfo(String loginName){
        isPush = true;
        this.loginName = loginName;
    }

    public boolean getIsPush() {
        return isPush;
    }

    public void setIsPush(boolean isPush) {
        this.isPush = isPush;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getUserTicket() {
        return userTicket;
    }

    public void setUserTicket(String userTicket) {
        this.userTicket = userTicket;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserhead_url() {
        return userhead_url;
    }

    public void setUserhead_url(String userhead_url) {
        this.userhead_url = userhead_url;
    }

    public String getLoginName(){
        return loginName;
    }

    public void setLoginName(String loginName){
        this.loginName = loginName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getUser_backgroud_url() {
        return user_backgroud_url;
    }

    public void setUser_backgroud_url(String user_backgroud_url) {
        this.user_backgroud_url = user_backgroud_url;
    }

    //注册
    public String getRegisterBody(String password, String verifyNo, PhoneInfo phoneInfo) {
        // Only the derived userKey is set on the body here, not the raw password; the remaining
        // fields come from phoneInfo through the PhoneInfoRegisterBody constructor.
        String userKey = AAHelper.CalculateUserKey(loginName, password);
        PhoneInfoRegisterBody registerBody = new PhoneInfoRegisterBody(phoneInfo);
        registerBody.accountName = loginName;
        registerBody.userKey = userKey;
        registerBody.verifyNo = verifyNo;
        // The city id is read from the application's current city when the body is built, not from
        // phoneInfo.
        int currentID = ZrpApplication.getCurrentCity().id;
        registerBody.cityId=currentID;
        return new Gson().toJson(registerBody);
    }
    //登录
    public String getLoginBody(String password, PhoneInfo phoneInfo) {
        // A new random nonce on each call makes pkey differ on every login, even for the same
        // password; the nonce is sent alongside pkey.
        String nonce = UUID.randomUUID().toString();
        String userKey = AAHelper.CalculateUserKey(loginName, password);
        String pkey = AAHelper.CalculatePKey(userKey, nonce);

        PhoneInfoLoginBody loginBody = new PhoneInfoLoginBody(phoneInfo);
        loginBody.accountName = loginName;
        loginBody.pkey = pkey;
        loginBody.nonce = nonce;
        return new Gson().toJson(loginBody);
    }
    //获取验证码
    public String getRequestVerifyCodeBody(int type){
        // Built by hand with String.format rather than Gson, and type is written as a bare number:
        // loginName "x" with type 1 gives {"accountName":"x","type":1}.
        String jsonbody=String.format(Locale.getDefault(), "{\"accountName\":\"%s\",\"type\":%d}", loginName, type);
        return jsonbody;
    }
    //检查手机号码是否存在
    public String getCheckPhoneBody(){
        String jsonbody=String.format(Locale.getDefault(), "{\"accountName\":\"%s\"}", loginName);
        return jsonbody;
    }
    //检查验证码是否正确
    public String getCheckVerifyCodeBody(String verifyNo,int type){
        // Fields come out in the order accountName, type, verifyNo; type is a bare number and
        // verifyNo a quoted string.
        String jsonbody=String.format(Locale.getDefault(), "{\"accountName\":\"%s\",\"type\":%d,\"verifyNo\":\"%s\"}", loginName,type,verifyNo);
        return jsonbody;
    }
    //设置新密码
    public String getResetPassBody(String password,String verifyNo){
        // Uses the same userKey derivation as registration, so this body carries the new password
        // only in its derived form.
        String userKey = AAHelper.CalculateUserKey(loginName, password);
        String jsonbody=String.format(Locale.getDefault(), "{\"accountName\":\"%s\",\"userKey\":\"%s\",\"verifyNo\":\"%s\"}",loginName,userKey,verifyNo);
        return jsonbody;
    }
}
