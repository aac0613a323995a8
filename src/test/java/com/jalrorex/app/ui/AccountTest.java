/*
 * Walks account flows end to end through real screens: registration, login and logout, profile
 * edits, head image upload and crop, phone rebinding, password reset, and the login screen's links
 * and error toasts. register and login are shared helpers that other test classes also use.
 * register leaves a logged-in user, so tests that need one call it first. Verification codes are
 * read back with smsCode. Replies arrive asynchronously, so the tests wait for a screen to finish,
 * a view to show or a toast text.
 */
package com.jalrorex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorex.app.AppTest;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * Fills an EditText found by id; a view of any other type throws ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Registers the phone through the app's register screen, which leaves the user logged in. */
    public static void register(String phone, String password) throws Exception {
        chooseCity(1, "杭州", 0);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone_number, phone);
        type(register, R.id.et_password, password);
        tap(register.findViewById(R.id.btn_next));
        // The code entry row becomes visible only after the next step succeeds, so its visibility
        // signals that a code was sent.
        waitFor("verify code", () -> register.findViewById(R.id.ll_verify_code).getVisibility() == View.VISIBLE);
        // The code is read only after the wait above, once it has been sent to this phone.
        type(register, R.id.et_verify_code, smsCode(phone));
        tap(register.findViewById(R.id.btn_register));
        waitFor("registered", register::isFinishing);
        // Registration reports success by finishing with RESULT_OK; the login screen relies on
        // that result to finish itself.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
    }

    /**
     * Only submits the form and returns the screen. Callers wait on isFinishing or on a toast,
     * because the outcome arrives later.
     */
    static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_password, password);
        tap(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void registerLogOutAndLogInAgain() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");
        assertEquals(phone, ZrpApplication.getUserInfo().loginName);

        MemberSettingActivity settings = Robolectric.buildActivity(MemberSettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.login_out));
        // The user is already cleared right after the tap, with no wait, so logging out here takes
        // effect at once.
        assertNull(ZrpApplication.getUserInfo());

        login(phone, "wrong1");
        // A wrong password is refused with this toast and leaves no user set; the right password
        // then finishes the screen and sets the user again.
        waitFor("refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ZrpApplication.getUserInfo());

        LoginActivity login = login(phone, "secret1");
        waitFor("login", login::isFinishing);
        assertEquals(phone, ZrpApplication.getUserInfo().loginName);
    }

    @Test
    public void changeNicknameSexAndPassword() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");
        UserNameActivity name = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        // The nickname is typed into tvType1 and saved with tv_btn_name; the stored user shows it
        // once the screen finishes.
        type(name, R.id.tvType1, "小明");
        tap(name.findViewById(R.id.tv_btn_name));
        waitFor("nickname", name::isFinishing);
        assertEquals("小明", ZrpApplication.getUserInfo().getNickName());

        // With extra "set" at 200, the chooser's btn_camera button sets the sex value checked
        // below.
        Intent sexIntent = new Intent(RuntimeEnvironment.getApplication(), SelectUserHeadActivity.class).putExtra("set", 200);
        SelectUserHeadActivity sex = Robolectric.buildActivity(SelectUserHeadActivity.class, sexIntent).setup().get();
        tap(sex.findViewById(R.id.btn_camera));
        waitFor("sex", sex::isFinishing);
        assertEquals("男", ZrpApplication.getUserInfo().getSex());

        UserPasswordActivity pwd = Robolectric.buildActivity(UserPasswordActivity.class).setup().get();
        type(pwd, R.id.passwd_current, "wrong1");
        type(pwd, R.id.passwd_modify, "secret2");
        type(pwd, R.id.passwd_modify_2, "secret2");
        tap(pwd.findViewById(R.id.btn_passwd_sure));
        // The first attempt fails on the current password. The second retypes only that field,
        // because the new-password fields keep their text.
        waitFor("refusal", () -> "原始密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(pwd, R.id.passwd_current, "secret1");
        tap(pwd.findViewById(R.id.btn_passwd_sure));
        waitFor("new password", pwd::isFinishing);
        // Logging out and then logging in with secret2 shows that the new password took effect.
        ZrpApplication.logout();
        LoginActivity login = login(phone, "secret2");
        waitFor("login with the new password", login::isFinishing);
    }

    @Test
    public void uploadHeadImage() throws Exception {
        register(newPhone(), "secret1");
        File head = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        // The 37-pixel width is what the final wait checks, so the image shown at the end must be
        // this one.
        Bitmap bitmap = Bitmap.createBitmap(37, 37, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(head);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ActivityController<MemberSettingActivity> settings = Robolectric.buildActivity(MemberSettingActivity.class).setup();
        tap(settings.get().findViewById(R.id.set_head));
        // Tapping set_head starts the chooser for a result. The same intent is passed back in
        // receiveResult so the result matches that request.
        Intent choose = shadowOf(settings.get()).getNextStartedActivityForResult().intent;
        SelectUserHeadActivity chooser = Robolectric.buildActivity(SelectUserHeadActivity.class, choose).setup().get();
        assertEquals("设置我的头像", ((TextView) chooser.findViewById(R.id.setting_toptext)).getText().toString());
        // The result carries the file path under "url", which starts the upload.
        shadowOf(settings.get()).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("url", head.getAbsolutePath()));
        waitFor("uploaded", () -> ZrpApplication.getUserInfo().getUserhead_url() != null);
        // The user info then holds the server-side path, which starts with /img/head/.
        assertTrue(ZrpApplication.getUserInfo().getUserhead_url().startsWith("/img/head/"));
        // another screen takes the picture from the server's address
        MemberSettingActivity again = Robolectric.buildActivity(MemberSettingActivity.class).setup().get();
        ImageView photo = (ImageView) again.findViewById(R.id.set_photo);
        // A fresh settings screen must load the image from that path and show it at its 37-pixel
        // width.
        waitFor("the uploaded head image", () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 37);
    }

    @Test
    public void bindAnotherPhone() throws Exception {
        String phone = newPhone();
        String other = newPhone();
        register(phone, "secret1");
        // Keeps the registration code, so the wait below can tell when a new code has reached the
        // same phone.
        String registerCode = smsCode(phone);
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class).setup().get();
        tap(verify.findViewById(R.id.btn_getphone));
        waitFor("code to the old phone", () -> !smsCode(phone).equals(registerCode));
        type(verify, R.id.verify_ma, smsCode(phone));
        type(verify, R.id.verify_passwd, "secret1");
        tap(verify.findViewById(R.id.verify_sure));
        // StartTest.next returns the intent the verify screen started, which must target
        // VerifyPhoneAgainActivity; that intent is replayed to build the next screen.
        Intent next = StartTest.next(verify, VerifyPhoneAgainActivity.class);

        VerifyPhoneAgainActivity again = Robolectric.buildActivity(VerifyPhoneAgainActivity.class, next).setup().get();
        type(again, R.id.new_phonenum, other);
        tap(again.findViewById(R.id.btn_getmaagain));
        waitFor("code to the new phone", () -> smsCode(other) != null);
        type(again, R.id.verify_maagain, smsCode(other));
        tap(again.findViewById(R.id.verify_btnagain_sure));
        waitFor("bound", again::isFinishing);
        // After binding, the login name is the new phone, and the old password still logs in with
        // it.
        assertEquals(other, ZrpApplication.getUserInfo().loginName);
        ZrpApplication.logout();
        LoginActivity login = login(other, "secret1");
        waitFor("login with the new phone and the old password", login::isFinishing);
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");
        ZrpApplication.logout();
        // Kept so the wait below can tell a new reset code from the code sent at registration.
        String registerCode = smsCode(phone);
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.et_phone_number, phone);
        tap(forget.findViewById(R.id.tv_request_verifycode));
        waitFor("code", () -> smsCode(phone) != null && !smsCode(phone).equals(registerCode));
        type(forget, R.id.et_verify_code, smsCode(phone));
        tap(forget.findViewById(R.id.tv_check_code));
        // The password fields show only after the code has been checked.
        waitFor("code checked", () -> forget.findViewById(R.id.ll_password).getVisibility() == View.VISIBLE);
        type(forget, R.id.et_new_password, "secret3");
        type(forget, R.id.et_confirm_password, "secret3");
        tap(forget.findViewById(R.id.tv_change_password));
        waitFor("reset", forget::isFinishing);
        // Afterwards the old password is refused and the new one accepted.
        login(phone, "secret1");
        waitFor("old password refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivity login = login(phone, "secret3");
        waitFor("login with the new password", login::isFinishing);
    }

    @Test
    public void cropAHeadImageSquare() throws Exception {
        // A 300 by 200 photo cropped as a head (ishead 100) and rotated left must come back
        // square, at 200 by 200, the shorter side.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jalrorex.app.crop.CropImageActivity.class)
                .putExtra("path", photo.getAbsolutePath()).putExtra("ishead", 100);
        com.jalrorex.app.crop.CropImageActivity crop = Robolectric.buildActivity(com.jalrorex.app.crop.CropImageActivity.class, intent)
                .setup().get();
        tap(crop.findViewById(R.id.gl_modify_avatar_rotate_left));
        tap(crop.findViewById(R.id.gl_modify_avatar_save));
        waitFor("saved", crop::isFinishing);
        // The crop result names the saved file under "path", and that file is decoded from disk
        // here.
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("path"));
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());
    }

    @Test
    public void bindAThirdPartyAccount() {
        ThirdplatActivity third = Robolectric.buildActivity(ThirdplatActivity.class).setup().get();
        ListView list = (ListView) third.findViewById(R.id.listview);
        // Taps every row once. Afterwards no row text may still match the unbound label; find
        // below zero means no match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            tapItem(list, i);
        }
        assertTrue(find(rowTexts(list), "未绑定") < 0);
    }

    @Test
    public void loginLeadsToRegisterAndForgottenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_forget_psw));
        // The forget link starts the reset screen directly, while the register link starts its
        // screen for a result.
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        tap(login.findViewById(R.id.tv_right));
        Intent register = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // A RESULT_OK from registration makes the login screen finish itself with no further tap.
        shadowOf(login).receiveResult(register, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aMalformedPhoneIsNotSent() {
        // A five-digit number fails the format check with no request, so the toast is already
        // there without waiting.
        login("12345", "secret1");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoginWithoutNetworkSaysItFailed() {
        setNetwork(null);
        login(newPhone(), "secret1");
        // With no network set, the failure toast appears only after settle has let the pending
        // work run.
        settle();
        assertEquals("登录失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
