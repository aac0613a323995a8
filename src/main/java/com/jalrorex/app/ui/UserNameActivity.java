/*
 * Lets the signed-in user change their nickname. The typed text is length-checked, placed in a
 * PostBodyMembeSet, serialised with Gson and passed to GetDataUtils together with this screen's
 * handler. The handler reacts only to a message whose what is 405. When arg1 is 1 it writes the
 * nickname into the cached UserInfo and closes the screen; any other arg1 leaves the screen open
 * with a retry toast.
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
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.PostBodyMembeSet;
import com.jalrorex.app.db.UserInfo;
import com.jalrorex.app.engine.GetDataUtils;

public class UserNameActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView myback;
    private TextView text;
    private Button btn;
    private EditText edit;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_username);
        findViews();
        bindListener();
    }

    private void findViews() {
        myback = (ImageView) findViewById(R.id.my_back);
        myback.setImageResource(R.drawable.favor_backbtn);
        edit = (EditText) findViewById(R.id.tvType1);
        btn = (Button) findViewById(R.id.tv_btn_name);
        text = (TextView) findViewById(R.id.my_top_text);
        text.setText("修改昵称");
    }

    private void bindListener() {
        myback.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 0:
                finish();
                break;
        }
    }

    /**
     * Built during construction on the main thread, so handleMessage runs there and can touch
     * views and show toasts directly.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 405:
                    if (msg.arg1 == 1) {
                        //修改成功
                        // 保存本地
                        UserInfo userinfo = ZrpApplication.getUserInfo();
                        // The nickname is read from the field again when the reply arrives, so
                        // text edited while the request is pending is what gets stored locally.
                        userinfo.setNickName(edit.getText().toString());
                        ZrpApplication.setUserInfo(userinfo);
                        finish();
                    } else {
                        //修改失败
                        Toast.makeText(UserNameActivity.this,
                                "网络不太好,请稍后重试", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_name:
                // Over 32 characters is refused, 2 to 32 is sent, and 0 or 1 falls through to the
                // prompt below. For example, "ab" (length 2) is posted, "a" (length 1) is not, and
                // a 33-character name gets the too-long toast.
                if (edit.getText().toString().length() > 32) {
                    Toast.makeText(this,
                            "您输入的昵称过长", Toast.LENGTH_LONG)
                            .show();
                } else if (edit.getText().toString().length() > 1) {
                    String absUrl = "http://203.0.113.1/server/server/user/modify/nickName";
                    PostBodyMembeSet body = new PostBodyMembeSet();
                    // Only nickName is filled in before Gson serialises the body.
                    body.nickName = edit.getText().toString();
                    Gson gs = new Gson();
                    GetDataUtils.getMineUsername(this, handler,
                            absUrl, gs.toJson(body));
                } else {
                    Toast.makeText(this,
                            "请输入你的昵称", Toast.LENGTH_LONG).show();
                }
                break;
            // The back arrow closes the screen without sending anything.
            case R.id.my_back:
                finish();
                break;
        }
    }

}
