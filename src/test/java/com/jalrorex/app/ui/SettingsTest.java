/*
 * Exercises the settings screens. It checks the push switch and its stored preference across a new
 * start, the update check, cache clearing, the about text, feedback with a photo and the
 * cooperation form. Each test builds its screens with Robolectric, drives them by taps and reads
 * results from toasts, dialogs, started intents and whether a screen is finishing. The feedback
 * test also has the photo chooser rebuilt while the camera runs and checks the photo path
 * survives.
 */
package com.jalrorex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalrorex.app.AppTest;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /** The push switch of the settings list, as the screen draws it. */
    private static ImageView pushSwitch(SetListActivity settings) {
        // The switch is the icon in the row at shown position 1 of the settings list.
        ListView list = (ListView) settings.findViewById(R.id.listview);
        return (ImageView) shownRow(list, 1).findViewById(R.id.icon);
    }

    @Test
    public void turnPushOffAndOnAcrossARestart() {
        SetListActivity settings = Robolectric.buildActivity(SetListActivity.class).setup().get();
        // Push starts enabled, so one tap turns it off in the app-wide push agent.
        tap(pushSwitch(settings));
        assertFalse(ZrpApplication.mPushAgent.isEnabled());
        chooseCity(1, "杭州", 0);
        // The home screen is set up as on a new start. After that, deliver must still refuse a
        // message.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse("push stays off after a start", ZrpApplication.mPushAgent.deliver(new UMessage()));

        SetListActivity restarted = Robolectric.buildActivity(SetListActivity.class).setup().get();
        ImageView again = pushSwitch(restarted);
        // A fresh settings screen must draw the switch from the off drawable. That shows the state
        // was read back from the stored preference, not kept in an old view.
        assertEquals(R.drawable.switch_off, shadowOf(again.getDrawable()).getCreatedFromResId());
        tap(again);
        assertTrue(ZrpApplication.mPushAgent.isEnabled());
        // The default here is false, so a true result proves the second tap wrote isPush.
        assertTrue(restarted.getSharedPreferences("push", 0).getBoolean("isPush", false));
    }

    @Test
    public void checkingForAnUpdateFindsNone() {
        SetListActivity settings = Robolectric.buildActivity(SetListActivity.class).setup().get();
        ListView list = (ListView) settings.findViewById(R.id.listview);
        // Item 4 of the list is the update check. Its toast names the current version.
        tapItem(list, 4);
        assertEquals("已是最新版本1.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearTheCache() throws Exception {
        SetListActivity settings = Robolectric.buildActivity(SetListActivity.class).setup().get();
        File cache = new File(settings.getFilesDir(), "homecache");
        // The file must exist before clearing, so that its removal shows the clear reached the
        // files directory.
        assertTrue(cache.createNewFile());
        tapItem((ListView) settings.findViewById(R.id.listview), 3);
        // Clearing only goes ahead after the positive button of the confirm dialog is tapped.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("cleared", () -> !cache.exists());
        assertEquals("缓存清理成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readAboutUs() {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        settle();
        // Item 1 of the about list opens the text screen. That screen's intent carries the terms
        // text in the result extra.
        tapItem((ListView) about.findViewById(R.id.listview), 1);
        Intent text = shadowOf(about).getNextStartedActivity();
        assertTrue(text.getStringExtra("result").startsWith("服务条款"));
    }

    @Test
    public void sendFeedbackWithAPhoto() throws Exception {
        // A 20 by 20 PNG is written to the cache directory to serve as the chosen photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "feedback.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        tap(feedback.findViewById(R.id.tv_commit));
        // With no text entered, submit leaves the screen open.
        assertFalse("an empty text is not sent", feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_suggest)).setText("希望多些火锅店");
        tap(feedback.findViewById(R.id.iv_photo1));
        ChoosePhotoActivity chooser = Robolectric.buildActivity(ChoosePhotoActivity.class,
                shadowOf(feedback).getNextStartedActivityForResult().intent).setup().get();
        // No photo is chosen yet, so the chooser offers the album but not the remove choice.
        assertTrue(chooser.findViewById(R.id.tv_album).isShown());
        assertFalse("nothing to remove yet", chooser.findViewById(R.id.tv_cancel_image).isShown());
        // The chooser's answer is handed straight to the feedback screen, with the photo path in
        // the url extra and the request code that screen checks.
        feedback.onActivityResult(0x3E3, Activity.RESULT_OK, new Intent().putExtra("url", photo.getAbsolutePath()));

        ActivityController<ChoosePhotoActivity> camera = Robolectric.buildActivity(ChoosePhotoActivity.class,
                new Intent(feedback, ChoosePhotoActivity.class)).setup();
        tap(camera.get().findViewById(R.id.tv_camera));
        ShadowActivity.IntentForResult shot = shadowOf(camera.get()).getNextStartedActivityForResult();
        // The screen is recreated between the camera request and its result, so the output path
        // must be kept across recreation. The result intent is null, so the path cannot come from
        // it.
        camera.recreate(); // the system took this screen down while the camera app ran
        camera.get().onActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        // The url returned must equal the path the chooser asked the camera to write to.
        assertEquals(((android.net.Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(),
                shadowOf(camera.get()).getResultIntent().getStringExtra("url"));
        // With text and a photo set, submit now sends, and the screen finishes once the answer
        // comes.
        tap(feedback.findViewById(R.id.tv_commit));
        waitFor("sent", feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendACooperationRequest() {
        CooperationActivity coop = Robolectric.buildActivity(CooperationActivity.class).setup().get();
        ((EditText) coop.findViewById(R.id.tv_company)).setText("老街餐饮");
        tap(coop.findViewById(R.id.tv_commit));
        // Only the company field is filled, so submit is refused with a toast and the screen stays
        // open.
        assertEquals("请填写完整的合作信息", ShadowToast.getTextOfLatestToast());
        assertFalse(coop.isFinishing());
        // Filling the other four fields completes the form for the second submit.
        int[] fields = {R.id.tv_trade, R.id.tv_linkman, R.id.tv_linktel, R.id.tv_description};
        for (int id : fields) {
            ((EditText) coop.findViewById(id)).setText("内容");
        }
        tap(coop.findViewById(R.id.tv_commit));
        waitFor("sent", coop::isFinishing);
    }
}
