/*
 * getAuthInfo builds the AUTH header value from the stored login name and ticket. saveAuth parses
 * the server's AUTH and accountId headers back into UserInfo, and saveUserInfo copies profile
 * fields from a login result. BaseEngine calls the first two around each request.
 */
package com.jalrorex.app.engine;

import android.util.Log;

import com.zalroro.common.util.AAHelper;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.LoginResult;
import com.jalrorex.app.db.UserInfo;

import java.util.UUID;

/**
 * 请求头中的身份认证信息
 *
 */
public class AuthInfo {

    public String aa;// auth
    public String accountName;//账户名
    public String nonce;// 随机数
    public String accessKey;// 身份验证密钥
    public String ext;// 扩展

    //在app中获取AuthInfo
    public static String getAuthInfo() {
        UserInfo userinfo = ZrpApplication.getUserInfo();
        // Stays an empty string when no user is stored, and BaseEngine then sends the AUTH header
        // with that empty value.
        String aa="";
        if (userinfo != null) {
            String name = userinfo.loginName;
            String key = userinfo.userTicket;
            Log.e("devlog","get:***");
            // A fresh nonce on each call changes the access key and the header value for every
            // request.
            String nonce = UUID.randomUUID().toString();
            String access = AAHelper.CalculateAccessKey(nonce, key);
            aa = String.format("aa=auth;accountName=%s;nonce=%s;accessKey=%s", name, nonce, access);
        }
        return aa;
    }

    //从服务端返回的AUTH头中解析用户票据，连同用户id保存到UserInfo中
    public static void saveAuth(String auth ,String id){
        // Saves only when auth is longer than 10 chars and id is non-empty. Example: auth
        // "t=abc,accountName=x" with id "7" stores accountId 7, ticket "abc" (the text between the
        // first = and the first comma) and loginName "x" (everything after accountName=).
        if(auth!=null&&auth.length()>10&&id!=null&&id.length()>0){
            UserInfo userinfo = ZrpApplication.getUserInfo();
            if(userinfo==null){
                userinfo=new UserInfo("");
            }
            userinfo.accountId=Long.parseLong(id.trim());
            userinfo.userTicket=auth.substring(auth.indexOf("=")+1,auth.indexOf(","));
            if(auth.contains("accountName")){
                userinfo.loginName=auth.substring(auth.indexOf("accountName=")+12,auth.length());
            }
            ZrpApplication.setUserInfo(userinfo);
            Log.e("devlog","save:***"+"phonenum:"+userinfo.loginName);
        }

    }

    /**
     * 保存登录信息
     *
     */
    public static void saveUserInfo(LoginResult result) {
        UserInfo userInfo = ZrpApplication.getUserInfo();
        if (result != null && userInfo != null) {
            userInfo.nickName = result.nickName;
            // -1 becomes 未知, 0 becomes 女, and any other value becomes 男.
            userInfo.sex = (result.sex == -1 ? "未知" : (result.sex == 0 ? "女" : "男"));
            userInfo.userhead_url = result.headPhotoURL;
            ZrpApplication.setUserInfo(userInfo);
        }
    }
}
