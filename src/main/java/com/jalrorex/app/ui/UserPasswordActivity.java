/*
 * Changes the account password after three client-side checks: the current password must not be
 * empty, each new entry must be at least 6 characters, and the two new entries must match. Only
 * then are the old and new passwords turned into keys by AAHelper.CalculateUserKey, using the
 * account name. The keys are posted as JSON through GetDataUtils together with this screen's
 * handler. The handler reacts to a message whose what is 408 and uses arg1 to choose between
 * closing on success, a wrong-old-password toast and a generic retry toast.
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

public class UserPasswordActivity extends BaseActivity implements
        View.OnClickListener {

    private EditText curentpwd;
    private EditText newpwd;
    private EditText newpwd2;
    private Button btnsure;
    private ImageView btnback;
    private TextView toptext;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userpass);
        findViews();
        bindListener();
    }

    private void findViews() {
        curentpwd = (EditText) findViewById(R.id.passwd_current);
        newpwd = (EditText) findViewById(R.id.passwd_modify);
        newpwd2 = (EditText) findViewById(R.id.passwd_modify_2);
        btnsure = (Button) findViewById(R.id.btn_passwd_sure);
        btnback = (ImageView) findViewById(R.id.my_back);
        toptext = (TextView) findViewById(R.id.my_top_text);
        toptext.setText("密码修改");
        btnback.setImageResource(R.drawable.favor_backbtn);
    }

    private void bindListener() {
        btnsure.setOnClickListener(this);
        btnback.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 0 is RESULT_CANCELED, so a cancelled child also closes this screen; other
        // codes are ignored.
        switch (resultCode) {
            case 0:
                finish();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 408:
                    // arg1 1 means changed and 0 means the current password was rejected. Any
                    // other value, for example 2, shows the retry toast and keeps the entered
                    // fields.
                    if (msg.arg1 == 1) {
                        Toast.makeText(getApplicationContext(), "密码修改成功", Toast.LENGTH_LONG).show();
                        finish();
                    } else if (msg.arg1 == 0) {
                        Toast.makeText(getApplicationContext(), "原始密码不正确", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "请稍后重试", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_passwd_sure:
                String oldpwd = curentpwd.getText().toString();// 当前密码
                // The checks run in order and stop at the first failure, so one tap shows one
                // toast. For example, an empty current password is reported even if the new ones
                // are also too short.
                if (null != oldpwd && oldpwd.length() > 0) {
                    String pwd1 = newpwd.getText().toString();
                    // A 5-character new password fails here and a 6-character one passes; both new
                    // fields share the same too-short message.
                    if (null == pwd1 || pwd1.length() < 6) {
                        ZrpApplication.showToast(R.string.pmt_user_pass_empty);
                    } else {
                        String pwd2 = newpwd2.getText().toString();
                        if (null == pwd2 || pwd2.length() < 6) {
                            ZrpApplication.showToast(R.string.pmt_user_pass_empty);
                        } else {
                            // The comparison is exact and case-sensitive, and it runs only after
                            // both lengths are valid.
                            if (pwd1.equals(pwd2)) {// 两次输入的密码一致
                                String absUrl = "http://203.0.113.1/server/server/user/modify/password";
                                PostBodyMembeSet body = new PostBodyMembeSet();
                                // The body carries the values returned by CalculateUserKey, not
                                // the typed text. Both calls use the same account name, so old and
                                // new are derived the same way.
                                body.oldPwd = AAHelper.CalculateUserKey(ZrpApplication.getAccountName(), oldpwd);
                                body.newPwd = AAHelper.CalculateUserKey(ZrpApplication.getAccountName(), pwd2);

                                Gson gs = new Gson();
                                // The screen stays open until the 408 reply arrives and closes
                                // only when arg1 is 1.
                                GetDataUtils.setMinePasswd(this, handler, absUrl, gs.toJson(body));
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "两次输入的密码不一致", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    ZrpApplication.showToast("原始密码不为空");
                }
                break;
            case R.id.my_back:
                finish();
                break;
        }
    }

}
