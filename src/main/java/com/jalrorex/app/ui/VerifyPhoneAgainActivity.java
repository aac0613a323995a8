/*
 * Second step of changing the bound phone number. The user enters a new number, requests a code
 * sent to it, then submits the code to bind that number. The password from VerifyPhoneActivity
 * arrives as the "oldpasswd" extra and is combined with the new number through
 * AAHelper.CalculateUserKey for the bind request. Requests go through GetDataUtils with the shared
 * handler, which processes what 412 and 413 plus its own countdown ticks. After a successful bind,
 * the cached UserInfo gets the new number as its login name, and the result is set to RESULT_OK
 * before the screen closes.
 */
package com.jalrorex.app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalroro.common.util.AAHelper;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.PostBodyMembeSet;
import com.jalrorex.app.db.UserInfo;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.PhoneNo;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证手机输入新手机号码
 */
public class VerifyPhoneAgainActivity extends BaseActivity implements
        View.OnClickListener {

    private EditText edit1, edit2, editpasswd;//新手机号码，验证码,密码
    /**
     * Number captured on the last get-code tap; the bind reply copies it into the cached login
     * name.
     */
    private String newphonenum;
    private ImageView myback;
    private TextView text;
    private Button btn1_getma, btn2_verify;
    /**
     * Holds the password passed in under the "oldpasswd" extra from VerifyPhoneActivity.
     */
    private String newpwd;
    private static final int MSG_TIMER_TICK = 999;

    private int startTickNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyphoneagain);
        findViews();
        bindListener();

        newpwd = getIntent().getStringExtra("oldpasswd");// 旧密码
        // The default result is RESULT_CANCELED (0), so leaving without a successful bind reports
        // cancel, and VerifyPhoneActivity finishes on resultCode 0.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void findViews() {
        text = (TextView) findViewById(R.id.my_top_text);
        text.setText("绑定手机号码");
        myback = (ImageView) findViewById(R.id.my_back);
        myback.setImageResource(R.drawable.favor_backbtn);
        btn1_getma = (Button) findViewById(R.id.btn_getmaagain);
        btn2_verify = (Button) findViewById(R.id.verify_btnagain_sure);
        edit1 = (EditText) findViewById(R.id.new_phonenum);
        edit2 = (EditText) findViewById(R.id.verify_maagain);
    }

    private void bindListener() {
        myback.setOnClickListener(this);
        btn1_getma.setOnClickListener(this);
        btn2_verify.setOnClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMER_TICK:
                    tickDelaySeconds();
                    break;

                case 412:
                    // 发送验证码
                    try {
                        JSONObject json1 = new JSONObject(msg.obj.toString());
                        // A failed send zeroes startTickNum, so the next tick takes it to -1 and
                        // re-enables the button.
                        if (!json1.getString("Status").equals("0")) {
                            startTickNum = 0;
                            showErrorToast(Integer.parseInt(json1.getString("ErrorCode")));

                        }
                    } catch (JSONException e) {
                        startTickNum = 0;
                        e.printStackTrace();
                    }
                    break;
                case 413:
                    // 验证验证码
                    try {
                        JSONObject json2 = new JSONObject(msg.obj.toString());
                        // Status "0" means the number is bound. userinfo is null-checked before
                        // updating, and RESULT_OK replaces the default cancel result before
                        // finish.
                        if (json2.getString("Status").equals("0")) {
                            UserInfo userinfo = ZrpApplication.getUserInfo();
                            if (userinfo != null) {
                                // Uses newphonenum from the get-code tap, while the bind request
                                // used the field's text at submit time; the two differ if the
                                // field was changed in between.
                                userinfo.loginName = newphonenum;
                                ZrpApplication.setUserInfo(userinfo);
                            }
                            setResult(RESULT_OK);
                            Toast.makeText(getApplicationContext(), "修改手机号成功！", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            showErrorToast(Integer.parseInt(json2.getString("ErrorCode")));
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged, and the screen stays open.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 错误码40007	用户不存在
     * 错误码40009	验证码被删除或不存在
     * 错误码40010	验证码过期
     * 错误码40011	验证码使用超过有效次数
     * 错误码40012	验证码非法
     * 错误码40013	验证码错误
     * 错误码40016	当前位置未连接设备，获取验证码失败
     * 错误码40017	手机号码不存在
     * 错误码40019 登录凭证失效
     * 错误码40111 用户即将绑定的手机号码已经是当前用户的绑定手机号
     *
     * @param errcode
     */
    private void showErrorToast(int errcode) {
        // Codes outside the listed set match no case and show nothing.
        switch (errcode) {
            case 40007:
                // 用户不存在
                ZrpApplication.showToast(R.string.err40007);
                break;
            case 40009:
                //验证码被删除或不存在
                ZrpApplication.showToast(R.string.err40009);
                break;
            case 40010:
                //验证码过期
                ZrpApplication.showToast(R.string.err40010);
                break;
            case 40011:
                //验证码使用超过有效次数
                ZrpApplication.showToast(R.string.err40011);
                break;
            case 40012:
                //验证码非法
                ZrpApplication.showToast(R.string.err40012);
                break;
            case 40013:
                //验证码错误
                ZrpApplication.showToast(R.string.err40013);
                break;
            case 40016:
                //当前位置未连接设备，获取验证码失败
                ZrpApplication.showToast(R.string.err40016);
                break;
            case 40017:
                //手机号码不存在
                ZrpApplication.showToast(R.string.err40017);
                break;
            case 40111:
                //用户即将绑定的手机号码已经是当前用户的绑定手机号
                ZrpApplication.showToast(R.string.err40111);
                break;
            case 40019:
                //登录凭证失效
                ZrpApplication.showToast(R.string.err40019);
                break;
        }
    }


    /**
     * 重新获取手机验证码倒计时
     */
    private void tickDelaySeconds() {

        // Same arithmetic as VerifyPhoneActivity: from 60, the label shows 59 down to 0, then -1
        // re-enables the button about 61 seconds after the tap.
        startTickNum--;
        if (startTickNum < 0) {
            btn1_getma.setEnabled(true);
            btn1_getma.setText(R.string.pmt_forgetpwd_4);
        } else {
            btn1_getma.setEnabled(false);
            btn1_getma.setText(String.format(Locale.getDefault(), getString(R.string.pmt_resend_verifycode), startTickNum));

            // Clearing queued ticks first keeps a single pending tick.
            handler.removeMessages(MSG_TIMER_TICK);
            handler.sendEmptyMessageDelayed(MSG_TIMER_TICK, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getmaagain:

                // 获取验证码
                newphonenum = edit1.getText().toString();
                // An empty number gets the empty prompt, a number that PhoneNo.isMobileNO rejects
                // gets the format error, and only a passing number is sent, with type 3.
                if (newphonenum != null && newphonenum.length() > 0) {
                    if (!PhoneNo.isMobileNO(newphonenum)) {
                        ZrpApplication.showToast(R.string.pmt_user_phone_error);
                    } else {
                        String getama = "http://203.0.113.1/server/server/user/modify/sendBindVerifyNo";

                        PostBodyMembeSet body = new PostBodyMembeSet();
                        body.type = 3;
                        body.accountName = newphonenum;

                        Gson gs = new Gson();
                        GetDataUtils.getPhoneVerifyMaAgain(this, handler, getama, gs.toJson(body));
                        // The countdown starts without waiting for the reply; a failed 412 reply
                        // ends it early.
                        startTickNum = 60;
                        btn1_getma.setEnabled(false);
                        handler.removeMessages(MSG_TIMER_TICK);
                        handler.sendEmptyMessageDelayed(MSG_TIMER_TICK, 1000);
                    }
                } else {
                    ZrpApplication.showToast(R.string.pmt_user_phone_empty);
                }

                break;
            case R.id.verify_btnagain_sure:
                // 提交确定
                String url_getverify = "http://203.0.113.1/server/server/user/modify/bindPhoneNumber";
                PostBodyMembeSet body = new PostBodyMembeSet();
                // The number is read again from the field at submit, not from newphonenum. The
                // code is sent as typed, and nothing here requires that a code was requested
                // first.
                body.accountName = edit1.getText().toString();
                body.type = 3;
                body.verifyNo = edit2.getText().toString();
                // Checks the password carried from the previous screen, not a field on this
                // screen; an empty one stops the request.
                if (newpwd.length() < 1) {
                    Toast.makeText(this, "请输入新密码！", Toast.LENGTH_LONG).show();

                } else {

                    body.userKey = ZrpApplication.getUserTicket();
                    // The key sent is derived from the new number and the carried password, the
                    // same way VerifyPhoneActivity derived it from the login name.
                    body.userKey = AAHelper.CalculateUserKey(body.accountName, newpwd);

                    Gson gs = new Gson();
                    GetDataUtils.verifyPhonmaAgain(this, handler, url_getverify, gs.toJson(body));
                }
                break;
            // Closing here leaves the RESULT_CANCELED set in onCreate, so VerifyPhoneActivity also
            // finishes.
            case R.id.my_back:
                finish();
                break;
        }
    }
}
