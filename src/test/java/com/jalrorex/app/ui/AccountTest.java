package com.jalrorex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.jalrorex.app.AppTest;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Registers the phone through the app's register screen, which leaves the user logged in. */
    public static void register(String phone, String password) throws Exception {
        chooseCity(1, "杭州", 0);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone_number, phone);
        type(register, R.id.et_password, password);
        register.findViewById(R.id.btn_next).performClick();
        waitFor("verify code", () -> register.findViewById(R.id.ll_verify_code).getVisibility() == View.VISIBLE);
        type(register, R.id.et_verify_code, smsCode(phone));
        register.findViewById(R.id.btn_register).performClick();
        waitFor("registered", register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
    }

    static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void registerLogOutAndLogInAgain() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");
        assertEquals(phone, ZrpApplication.getUserInfo().loginName);

        MemberSettingActivity settings = Robolectric.buildActivity(MemberSettingActivity.class).setup().get();
        settings.findViewById(R.id.login_out).performClick();
        assertNull(ZrpApplication.getUserInfo());

        login(phone, "wrong1");
        waitFor("refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ZrpApplication.getUserInfo());

        LoginActivity login = login(phone, "secret1");
        waitFor("login", login::isFinishing);
        assertEquals(phone, ZrpApplication.getUserInfo().loginName);
    }

    @Test
    public void aMalformedPhoneIsNotSent() {
        login("12345", "secret1");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }
}
