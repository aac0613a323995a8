/*
 * Covers the store-facing screens: store, coupon, promotion and exchange details, comments, theme
 * and branch lists, sharing, the album viewer, web pages and the route to a store. Screens open
 * through open with one id extra. Tests wait on loaded, toast or row texts, since answers arrive
 * after setup. Fresh users are registered where a login is needed, so stock and once-per-user
 * rules start clean. StartTest.next follows taps that move to another screen. Scores out of ten
 * show as stars in half steps.
 */
package com.jalrorex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrorex.app.AppTest;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.StoreAlbum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest extends AppTest {

    @Before
    public void city() {
        chooseCity(1, "杭州", 0);
    }

    /**
     * Builds and sets up the given screen with one integer extra under the given key. Key names
     * differ by screen: the detail screens read StoreId, while the branch screen reads storeId.
     */
    static <T extends Activity> T open(Class<T> screen, String extra, int id) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, id)).setup().get();
    }

    /**
     * Waits until the latest toast equals the text, and also uses that text to label the wait.
     */
    static void toast(String text) {
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A detail screen counts as loaded once its rl_mask view is gone.
     */
    static void loaded(Activity screen) {
        waitFor("detail", () -> screen.findViewById(R.id.rl_mask).getVisibility() == View.GONE);
    }

    /** The stars of the store's row, which show its score of ten in half-star steps. */
    static float stars(ListView list, String store) {
        // Each row is built fresh from the adapter instead of read from the shown children, so
        // stores scrolled out of view are found too. A store missing from every row fails the
        // test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.br_store_name); // none in the list's own header
            if (name != null && store.equals(name.getText().toString())) {
                return ((RatingBar) row.findViewById(R.id.br_com_score)).getRating();
            }
        }
        throw new AssertionError(store + " is not listed");
    }

    @Test
    public void favouriteAStoreAfterLoggingIn() throws Exception {
        StoreDetailActivity store = open(StoreDetailActivity.class, "StoreId", 1);
        loaded(store);
        // A score of 9.0 out of ten is 4.5 stars.
        assertEquals("score 9.0", 4.5f, ((RatingBar) store.findViewById(R.id.ratingbar_score)).getRating(), 0f);
        assertTrue(find(rowTexts((ListView) store.findViewById(R.id.listview)), "周末火锅八折") >= 0);
        // With no user logged in, favouriting leads to the login screen.
        tap(store.findViewById(R.id.iv_favorite));
        StartTest.next(store, LoginActivity.class);

        AccountTest.register(newPhone(), "secret1");
        // A new detail screen is opened after registering. Tapping favourite twice turns it on and
        // then off, each with its own toast.
        StoreDetailActivity again = open(StoreDetailActivity.class, "StoreId", 1);
        loaded(again);
        tap(again.findViewById(R.id.iv_favorite));
        toast("收藏成功");
        tap(again.findViewById(R.id.iv_favorite));
        toast("已取消收藏");
    }

    @Test
    public void writeACommentAndReadItInTheList() throws Exception {
        String phone = newPhone();
        AccountTest.register(phone, "secret1");
        // The comment for store 4 is written with four stars, and the screen finishes once it is
        // sent.
        CommentStoreActivity write = open(CommentStoreActivity.class, "StoreId", 4);
        ((EditText) write.findViewById(R.id.et_comment)).setText("面很筋道");
        ((RatingBar) write.findViewById(R.id.ratingbar_comment)).setRating(4f);
        tap(write.findViewById(R.id.tv_commit));
        waitFor("sent", write::isFinishing);

        StoreCommentsActivity list = open(StoreCommentsActivity.class, "StoreId", 4);
        ListView rows = (ListView) list.findViewById(R.id.listview);
        waitFor("comments", () -> find(rowTexts(rows), "面很筋道") >= 0);
        // The writer's own comment carries the 我的评论 label in the list.
        assertTrue(find(rowTexts(rows), "我的评论") >= 0);

        CommentStoreActivity edit = open(CommentStoreActivity.class, "StoreId", 4);
        // Opening the write screen again for the same store fills in the earlier text and the
        // four-star rating.
        waitFor("earlier comment", () -> "面很筋道".equals(((EditText) edit.findViewById(R.id.et_comment)).getText().toString()));
        assertEquals("four stars", 4f, ((RatingBar) edit.findViewById(R.id.ratingbar_comment)).getRating(), 0f);
    }

    @Test
    public void drawACouponUntilTheStockRunsOut() throws Exception {
        // Three fresh users try coupon 23. The first two draw it and the third finds none left, so
        // the test expects the stock to run out after two draws.
        for (int user = 0; user < 3; user++) {
            AccountTest.register(newPhone(), "secret1");
            CouponDetailActivity coupon = open(CouponDetailActivity.class, "CouponId", 23);
            loaded(coupon);
            assertEquals("its store's score 8.0", 4f, ((RatingBar) coupon.findViewById(R.id.ratingbar_score)).getRating(), 0f);
            tap(coupon.findViewById(R.id.ly_storeName));
            // Tapping the store name opens store 5, the coupon's store.
            assertEquals(5, StartTest.next(coupon, StoreDetailActivity.class).getIntExtra("StoreId", 0));
            TextView draw = (TextView) coupon.findViewById(R.id.tv_draw);
            if (user < 2) {
                assertTrue(draw.isEnabled());
                tap(draw);
                // After a draw, the button reads as already drawn. The second tap must change
                // nothing, and the button ends disabled in both branches.
                waitFor("drawn", () -> "您已领取过该优惠券".equals(draw.getText().toString()));
                tap(draw);
            } else {
                assertEquals("优惠券已领完", draw.getText().toString());
            }
            assertFalse(draw.isEnabled());
        }
    }

    @Test
    public void favouriteAndLikeAPromotion() throws Exception {
        AccountTest.register(newPhone(), "secret1");
        PromotionDetailActivity promotion = open(PromotionDetailActivity.class, "PromotionId", 11);
        loaded(promotion);
        tap(promotion.findViewById(R.id.iv_favorite));
        toast("收藏成功");
        tap(promotion.findViewById(R.id.iv_like));
        toast("点赞成功");
        tap(promotion.findViewById(R.id.tv_store_detail));
        // Promotion 11 links to store 1.
        assertEquals(1, StartTest.next(promotion, StoreDetailActivity.class).getIntExtra("StoreId", 0));
    }

    @Test
    public void drawExchangeItemsWithEnoughAndTooFewPoints() throws Exception {
        AccountTest.register(newPhone(), "secret1");
        ExchangeActivity cheap = open(ExchangeActivity.class, "ExchangeId", 31);
        loaded(cheap);
        // Item 31 costs 50 points and a new user can draw it. Item 32 is refused, with a dialog
        // and a disabled button.
        assertEquals("需要:  50个本", ((TextView) cheap.findViewById(R.id.tv_drawcount)).getText().toString());
        TextView drawCheap = (TextView) cheap.findViewById(R.id.tv_draw);
        tap(drawCheap);
        waitFor("drawn", () -> "已兑换".equals(drawCheap.getText().toString()));

        ExchangeActivity dear = open(ExchangeActivity.class, "ExchangeId", 32);
        loaded(dear);
        TextView draw = (TextView) dear.findViewById(R.id.tv_draw);
        tap(draw);
        waitFor("refused", () -> !draw.isEnabled());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("积分不足"));
    }

    @Test
    public void exchangeRefusalsShowTheirLabels() throws Exception {
        String late = newPhone();
        AccountTest.register(late, "secret1");
        // All three screens show item 301 while one is left. The late user opens the first screen,
        // and a second user opens the other two.
        ExchangeActivity lateScreen = open(ExchangeActivity.class, "ExchangeId", 301); // one left
        loaded(lateScreen);
        AccountTest.register(newPhone(), "secret1");
        ExchangeActivity first = open(ExchangeActivity.class, "ExchangeId", 301);
        loaded(first);
        ExchangeActivity twice = open(ExchangeActivity.class, "ExchangeId", 301);
        loaded(twice);
        // The second user draws from one screen. The other screen was already open, so it learns
        // of the draw only from its own tap and then shows 已兑换.
        tap(first.findViewById(R.id.tv_draw));
        waitFor("drawn", () -> !first.findViewById(R.id.tv_draw).isEnabled());
        TextView again = (TextView) twice.findViewById(R.id.tv_draw);
        tap(again);
        waitFor("drawn before", () -> !again.isEnabled());
        assertEquals("已兑换", again.getText().toString());

        // The first user logs back in while the earlier screen is still open. That screen's tap
        // now finds the stock gone.
        ZrpApplication.logout();
        waitFor("login", AccountTest.login(late, "secret1")::isFinishing);
        TextView none = (TextView) lateScreen.findViewById(R.id.tv_draw);
        tap(none);
        waitFor("none left", () -> !none.isEnabled());
        assertEquals("优惠券已领完", none.getText().toString());
    }

    @Test
    public void aThemeActivityListsItsStores() {
        ThematicActivity theme = open(ThematicActivity.class, "ThematicId", 41);
        ListView list = (ListView) theme.findViewById(R.id.listview);
        // Theme 41 lists both food stores but not the KTV.
        waitFor("stores", () -> find(rowTexts(list), "湖滨拉面") >= 0);
        assertTrue(find(rowTexts(list), "老街火锅") >= 0);
        assertEquals(-1, find(rowTexts(list), "星光KTV"));
    }

    @Test
    public void shareReportsBackToTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("url", "http://203.0.113.10/server/touch/x").putExtra("content", "老街火锅");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        tap(share.findViewById(R.id.share_itv3));
        // Tapping share_itv3 ends the screen with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertTrue(share.isFinishing());
    }

    @Test
    public void albumPicturesTurn() {
        // One album entry is passed as a parcelable list in the intent, with index 0 as the
        // picture shown first.
        StoreAlbum album = new StoreAlbum();
        album.imageURL = "/img/album/1_1.png";
        album.description = "门店";
        ArrayList<StoreAlbum> albums = new ArrayList<StoreAlbum>();
        albums.add(album);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreImgActivity.class)
                .putParcelableArrayListExtra("Albums", albums).putExtra("Index", 0);
        StoreImgActivity img = Robolectric.buildActivity(StoreImgActivity.class, intent).setup().get();
        tap(img.findViewById(R.id.iv_rotation_right));
        // A right turn adds 90 degrees and a left turn takes 90 away. The steps go 90, then 0,
        // then 270, so the angle wraps round instead of reaching -90.
        assertEquals(90f, img.findViewById(R.id.imageView).getRotation(), 0f);
        tap(img.findViewById(R.id.iv_rotation_left));
        tap(img.findViewById(R.id.iv_rotation_left));
        assertEquals(270f, img.findViewById(R.id.imageView).getRotation(), 0f);
        tap(img.findViewById(R.id.iv_comment_hide));
        assertFalse("the caption hides", img.findViewById(R.id.tv_pv_note).isShown());
        tap(img.findViewById(R.id.iv_comment_show));
        assertTrue(img.findViewById(R.id.tv_pv_note).isShown());
    }

    @Test
    public void aStoreListsTheOtherStoresOfItsChain() {
        StoreBranchActivity branches = open(StoreBranchActivity.class, "storeId", 1);
        ListView list = (ListView) branches.findViewById(R.id.br_store_lv);
        waitFor("branches", () -> find(rowTexts(list), "老街火锅黄龙店") >= 0);
        // 8.6 out of ten is 4.3 stars, shown as 4.5. The store from the other chain is absent.
        assertEquals("score 8.6", 4.5f, stars(list, "老街火锅湖滨店"), 0f);
        assertEquals(-1, find(rowTexts(list), "湖滨拉面"));
    }

    @Test
    public void commentedScoresReadWithOneDecimal() throws Exception {
        // Three new users rate store 2 with five, five and four stars. The 9.3 shown later fits
        // these three alone: 14/3 is 4.67 stars, which doubles to 9.33 and shows with one decimal.
        for (float rating : new float[]{5f, 5f, 4f}) {
            AccountTest.register(newPhone(), "secret1");
            CommentStoreActivity write = open(CommentStoreActivity.class, "StoreId", 2);
            ((EditText) write.findViewById(R.id.et_comment)).setText("锅底很香");
            ((RatingBar) write.findViewById(R.id.ratingbar_comment)).setRating(rating);
            tap(write.findViewById(R.id.tv_commit));
            waitFor("sent", write::isFinishing);
        }
        ListView branches = (ListView) open(StoreBranchActivity.class, "storeId", 1).findViewById(R.id.br_store_lv);
        waitFor("branches", () -> find(rowTexts(branches), "老街火锅黄龙店") >= 0);
        assertTrue(rowTexts(branches).contains("9.3分"));
        // The search result rows must show the same one-decimal score as the branch list.
        ListView found = SearchTest.results("黄龙");
        waitFor("results", () -> find(rowTexts(found), "老街火锅黄龙店") >= 0);
        assertTrue(rowTexts(found).contains("9.3分"));
    }

    @Test
    public void webPagesOpenTheirAddresses() throws Exception {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("Url", "http://203.0.113.10/server/page/guide").putExtra("Title", "城市指南")).setup().get();
        // The web screen loads the Url extra as given and shows the Title extra in its header.
        assertEquals("http://203.0.113.10/server/page/guide", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("城市指南", ((TextView) web.findViewById(R.id.tv1)).getText().toString());
        assertTrue(fetch("http://203.0.113.10/server/page/guide").contains("一日吃喝玩乐路线"));

        StoreDetailActivity store = open(StoreDetailActivity.class, "StoreId", 1);
        loaded(store);
        WebView videoView = (WebView) store.findViewById(R.id.webview_store);
        String video = shadowOf(videoView).getLastLoadedUrl();
        String page = fetch(video);
        assertTrue(page.contains("后厨炒料实拍") && page.contains("function playVideo(url, width, height, adImage)"));
        // Calling onPageFinished by hand runs the client's step after the page is in. That step
        // loads a javascript: url that calls playVideo with the ad image first.
        shadowOf(videoView).getWebViewClient().onPageFinished(videoView, video); // as the host, once the page is in
        assertTrue(shadowOf(videoView).getLastLoadedUrl().startsWith("javascript:playVideo('/img/store/ad1.png', "));
        tap(store.findViewById(R.id.tv_store_more));
        Intent more = StartTest.next(store, StoreInfoActivity.class);
        StoreInfoActivity info = Robolectric.buildActivity(StoreInfoActivity.class, more).setup().get();
        assertTrue(fetch(shadowOf((WebView) info.findViewById(R.id.webView)).getLastLoadedUrl()).contains("正宗川味火锅"));

        // Store 3 has no video, so its header image stays shown. A video screen started without
        // extras finishes at once.
        StoreDetailActivity noVideo = open(StoreDetailActivity.class, "StoreId", 3);
        loaded(noVideo);
        assertTrue("the header image stays", noVideo.findViewById(R.id.iv_ad_image).isShown());
        assertTrue(Robolectric.buildActivity(VideoActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theRouteToAStoreCarriesItsCoordinatesWithDots() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a device that writes 30,25
        try {
            StoreDetailActivity store = open(StoreDetailActivity.class, "StoreId", 3);
            loaded(store);
            tap(store.findViewById(R.id.iv_location));
            // The route is the data string of the intent the location tap starts.
            String route = shadowOf(store).getNextStartedActivity().getDataString();
            // The pattern needs a dot and six digits in each coordinate before the bracket, so a
            // comma decimal written in the German locale fails it. The finally block puts the old
            // locale back so later tests keep it.
            assertTrue(route, route.matches(".*to=\\d+\\.\\d{6},\\d+\\.\\d{6}\\(.*"));
        } finally {
            Locale.setDefault(before);
        }
    }
}
