/*
 * First step of changing the bound phone number. The current number, derived from the stored login
 * name, is shown read-only; the user requests an SMS code and then submits that code with their
 * password. Requests go out as Gson-serialised PostBodyMembeSet bodies through GetDataUtils with
 * the shared handler. That handler processes replies with what 409, 410 and 411, plus its own
 * countdown ticks. The flags isGetNo and isVerify stop repeated requests, and startTickNum drives
 * the resend countdown on the get-code button. A passed check opens VerifyPhoneAgainActivity with
 * the typed password, and onActivityResult closes this screen when that child returns a matching
 * code.
 */
package com.jalrorex.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.MyStringUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证手机
 */
@SuppressWarnings("deprecation")
public class VerifyPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for VerifyPhoneAgainActivity; the same value 100 is also accepted as a result
     * code in onActivityResult.
     */
    public final static int MODIFY_PHONENUM = 100;
    /**
     * Each flag is set when its request is sent and blocks further sends of that kind. isVerify is
     * cleared by the 411 reply and isGetNo only by the 410 reply; onStart clears both.
     */
    private boolean isGetNo, isVerify;

    private EditText inputphone, inputma, inputpasswd;
    private Button getma, getverify;
    private TextView toptext;
    private ImageView image;
    /**
     * Seconds left on the resend countdown; once it goes negative the button is enabled again.
     */
    private int startTickNum;
    /**
     * Differs from the reply codes 409 to 411, so ticks and replies can share one handler.
     */
    private static final int MSG_TIMER_TICK = 999;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyphone);
        findViews();
        bindListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the next screen refills the number and clears
        // both guards, allowing a fresh code request and check.
        initData();
        isVerify = false;
        isGetNo = false;
    }

    private void findViews() {
        inputphone = (EditText) findViewById(R.id.verify_phonenum);
        inputma = (EditText) findViewById(R.id.verify_ma);
        inputpasswd = (EditText) findViewById(R.id.verify_passwd);
        getma = (Button) findViewById(R.id.btn_getphone);
        getverify = (Button) findViewById(R.id.verify_sure);
        toptext = (TextView) findViewById(R.id.my_top_text);
        toptext.setText("安全验证");
        image = (ImageView) findViewById(R.id.my_back);
        image.setImageResource(R.drawable.favor_backbtn);
    }

    private void bindListener() {
        getma.setOnClickListener(this);
        getverify.setOnClickListener(this);
        image.setOnClickListener(this);
    }

    private void initData() {
        // The number comes from MyStringUtils.getPhoneNum applied to the login name; making the
        // field unfocusable keeps it from being edited.
        inputphone.setText(MyStringUtils.getPhoneNum(ZrpApplication.getUserInfo().getLoginName()));
        inputphone.setFocusable(false);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode: 0 (RESULT_CANCELED) and 100 both finish this
        // screen, and any other code leaves it open.
        switch (resultCode) {
            case 0:
                finish();
                break;
            case MODIFY_PHONENUM:
                finish();
                break;
        }
    }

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
        // Codes outside the listed set match no case and show nothing, so an unrecognised failure
        // gives no toast.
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

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 409:
                    // 获取验证码
                    try {
                        JSONObject json1 = new JSONObject(msg.obj.toString());
                        // Status "0" needs no action because the countdown is already running. Any
                        // other status zeroes startTickNum, so the next tick takes it to -1 and
                        // re-enables the button within a second.
                        if (!json1.getString("Status").equals("0")) {
                            startTickNum = 0;
                            showErrorToast(Integer.parseInt(json1.getString("ErrorCode")));
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON also ends the countdown early.
                        startTickNum = 0;
                        e.printStackTrace();
                    }
                    break;
                case 410:
                    // 修改手机
                    isGetNo = false;
                    try {
                        JSONObject json2 = new JSONObject(msg.obj.toString());
                        if (!json2.getString("Status").equals("0")) {
                            startTickNum = 0;
                            showErrorToast(Integer.parseInt(json2.getString("ErrorCode")));
                        }
                    } catch (JSONException e) {
                        startTickNum = 0;
                        e.printStackTrace();
                    }

                    break;
                case 411:
                    // 修改手机或忘记密码
                    isVerify = false;
                    // isVerify was cleared just above, so another submit is allowed whatever the
                    // outcome.
                    JSONObject json3 = null;
                    try {
                        json3 = new JSONObject(msg.obj.toString());

                        if (json3.getString("Status").equals("0")) {
                            // 验证通过，进入绑定新手机号码界面
                            Intent intent = new Intent(VerifyPhoneActivity.this,
                                    VerifyPhoneAgainActivity.class);
                            // The typed password goes to the next screen as the "oldpasswd" extra,
                            // where it is used for the key in the bind request.
                            intent.putExtra("oldpasswd", inputpasswd.getText()
                                    .toString());
                            // Started for a result so that onActivityResult can close this screen
                            // when the child returns.
                            VerifyPhoneActivity.this.startActivityForResult(intent, MODIFY_PHONENUM);

                        } else {
                            showErrorToast(Integer.parseInt(json3.getString("ErrorCode")));
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged; because isVerify is already cleared,
                        // the user can submit again.
                        e.printStackTrace();
                    }
                    break;
                case MSG_TIMER_TICK:
                    // 重新获取手机验证码倒计时
                    tickDelaySeconds();
                    break;
            }
        }
    };

    /**
     * 重新获取手机验证码倒计时
     */
    private void tickDelaySeconds() {

        // Decrements before checking. Starting from 60, successive ticks show 59 down to 0, and
        // the tick after 0 makes it -1, so the button is re-enabled about 61 seconds after the
        // tap.
        startTickNum--;
        if (startTickNum < 0) {
            getma.setEnabled(true);
            getma.setText(R.string.pmt_forgetpwd_4);
        } else {
            getma.setEnabled(false);
            getma.setText(String.format(Locale.getDefault(), getString(R.string.pmt_resend_verifycode), startTickNum));

            // Removing pending ticks first keeps exactly one tick queued, so the countdown never
            // runs at double speed.
            handler.removeMessages(MSG_TIMER_TICK);
            handler.sendEmptyMessageDelayed(MSG_TIMER_TICK, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getphone:
                // 获取验证码
                if (!isGetNo) {
                    // Set before sending, so a second tap while the request is in flight is
                    // ignored.
                    isGetNo = true;
                    String url_getphonma = "http://203.0.113.1/server/server/user/modify/sendBindVerifyNo";
                    PostBodyMembeSet body = new PostBodyMembeSet();
                    // type 2 is used both here and in the check below. accountName is the stored
                    // login name, not the text of the displayed field.
                    body.type = 2;
                    body.accountName = ZrpApplication.getUserInfo().loginName;

                    Gson gs = new Gson();
                    GetDataUtils.getPhoneVerifyMa(this, handler, url_getphonma, gs.toJson(body));

                    // The countdown starts at once, before any reply; a failed reply cuts it short
                    // by setting startTickNum to 0.
                    startTickNum = 60;
                    getma.setEnabled(false);
                    handler.removeMessages(MSG_TIMER_TICK);
                    handler.sendEmptyMessageDelayed(MSG_TIMER_TICK, 1000);

                }
                break;
            case R.id.verify_sure:
                // 验证确定
                String userpasswd = inputpasswd.getText().toString();
                // Only an empty password is refused here; any non-empty one is sent.
                if (userpasswd.length() < 1) {
                    Toast.makeText(getApplicationContext(), "请输入正确的密码！", Toast.LENGTH_LONG).show();
                } else {
                    if (!isVerify) {
                        isVerify = true;
                        String url_getverify = "http://203.0.113.1/server/server/user/validateVerifyNo";
                        PostBodyMembeSet body = new PostBodyMembeSet();
                        body.accountName = ZrpApplication.getUserInfo().loginName;
                        body.type = 2;
                        body.verifyNo = inputma.getText().toString();
                        // userKey is derived from the login name and the typed password. The code
                        // field is sent as typed, even when empty.
                        body.userKey = AAHelper.CalculateUserKey(body.accountName, userpasswd);

                        Gson gs = new Gson();
                        GetDataUtils.verifyPhonma(this, handler, url_getverify, gs.toJson(body));

                    }
                }
                break;
            case R.id.my_back:
                finish();
                break;
        }
    }

}
