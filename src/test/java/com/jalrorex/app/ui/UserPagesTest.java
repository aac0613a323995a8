/*
 * Robolectric tests of the signed-in user's own pages: drawn coupons and exchange items, points
 * history, favourites and viewed promotions, messages, a push tap, own comments and the chest gift
 * screen. Each test first acts elsewhere in the app, for example drawing a coupon, favouriting a
 * store or writing a comment. It does this through the shared helpers open, loaded, tap and
 * waitFor, then builds the page under test and polls until the server's reply has filled its list.
 * Launched screens are checked through StartTest.next, which returns an Intent for the expected
 * activity so its extras can be asserted.
 */
package com.jalrorex.app.ui;

import static com.jalrorex.app.ui.StoreScreensTest.loaded;
import static com.jalrorex.app.ui.StoreScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorex.app.AppTest;
import com.jalrorex.app.R;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserPagesTest extends AppTest {

    /**
     * Runs before every test, so each test works as a newly registered user; the single-coupon
     * count and the empty used list asserted later depend on this.
     */
    @Before
    public void user() throws Exception {
        AccountTest.register(newPhone(), "secret1");
    }

    /**
     * Reads each group's store name by asking the adapter to build the group view, so the result
     * does not depend on which rows the list has laid out. A list with no adapter yet gives an
     * empty list, which keeps waitFor polling instead of throwing.
     */
    static List<String> groups(ExpandableListView list) {
        List<String> texts = new ArrayList<String>();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            // A null convertView makes the adapter inflate a fresh view each time; a group view
            // without myhis_groupitem_storename makes getText throw a NullPointerException.
            texts.add(String.valueOf(((TextView) adapter.getGroupView(i, false, null, list)
                    .findViewById(R.id.myhis_groupitem_storename)).getText()));
        }
        return texts;
    }

    @Test
    public void drawnCouponsAreListedWithTheirQrCode() throws Exception {
        // Coupon 22 belongs to store 3 (湖滨拉面), which is why store 3's coupon numbers are opened
        // below.
        CouponDetailActivity coupon = open(CouponDetailActivity.class, "CouponId", 22);
        loaded(coupon);
        tap(coupon.findViewById(R.id.tv_draw));
        // The draw finishes asynchronously, and the disabled draw button is the sign that the
        // reply has arrived.
        waitFor("drawn", () -> !coupon.findViewById(R.id.tv_draw).isEnabled());

        // setup() runs create through resume, so the list request is already sent when waitFor
        // starts polling.
        MyCouponsActivity mine = Robolectric.buildActivity(MyCouponsActivity.class).setup().get();
        ListView unused = (ListView) mine.findViewById(R.id.listUnuse);
        waitFor("my coupons", () -> find(rowTexts(unused), "湖滨拉面") >= 0);
        // One drawn coupon gives the summary row 全部1张优惠券, which holds only because the account is
        // new.
        assertTrue(find(rowTexts(unused), "全部1张优惠券") >= 0);
        MyCouponListActivity list = open(MyCouponListActivity.class, "StoreId", 3);
        ListView numbers = (ListView) list.findViewById(R.id.listview);
        waitFor("numbers", () -> numbers.getAdapter().getCount() > 1);
        // iv_type2 switches to the history list; since nothing has been used yet, the store must
        // be absent there.
        tap(mine.findViewById(R.id.iv_type2));
        settle();
        assertEquals("nothing used yet", -1, find(rowTexts((ListView) mine.findViewById(R.id.listHis)), "湖滨拉面"));
        String number = null;
        // Keeps the last row made of 12 or more digits and spaces, with the spaces removed; for
        // example, "1234 5678 9012" gives "123456789012". If no row matches, number stays null and
        // the URL below ends in "null".
        for (String text : rowTexts(numbers)) {
            number = text.matches("[\\d ]{12,}") ? text.replace(" ", "") : number;
        }
        // The use happens over HTTP from the test, not in the app, so the open screens learn of it
        // only by reloading.
        fetch("http://203.0.113.10/server/server/merchant/use/" + number); // the store takes it
        // The already open unused list is reloaded by a pull gesture, and the used coupon must
        // then drop out of it.
        MainTabsTest.pullRefreshes(unused, shownRow(unused, 1));
        waitFor("no unused coupon left", () -> find(rowTexts(unused), "湖滨拉面") == -1);
        // A new screen is built because mine's history list was loaded before the coupon was used.
        MyCouponsActivity after = Robolectric.buildActivity(MyCouponsActivity.class).setup().get();
        tap(after.findViewById(R.id.iv_type2));
        ListView history = (ListView) after.findViewById(R.id.listHis);
        waitFor("used", () -> find(rowTexts(history), "湖滨拉面") >= 0 && find(rowTexts(history), "已使用") >= 0);

        // Coupon2DCodeActivity is started directly with the CouponNo and CouponId extras. Only the
        // QR image and the detail link are checked, so the number need not match a drawn coupon.
        Intent qr = new Intent(RuntimeEnvironment.getApplication(), Coupon2DCodeActivity.class).putExtra("CouponNo", "123456789012")
                .putExtra("CouponId", 22);
        Coupon2DCodeActivity code = Robolectric.buildActivity(Coupon2DCodeActivity.class, qr).setup().get();
        // A BitmapDrawable with a non-null bitmap shows that the QR image was made; any other
        // drawable fails the cast with an exception.
        assertNotNull(((BitmapDrawable) ((ImageView) code.findViewById(R.id.coupon_2dcode_image)).getDrawable()).getBitmap());
        tap(code.findViewById(R.id.ck_coupon_detail));
        // The detail link must carry the same CouponId, 22, back to CouponDetailActivity.
        assertEquals(22, StartTest.next(code, CouponDetailActivity.class).getIntExtra("CouponId", 0));
    }

    @Test
    public void drawnExchangeItemsAndPointsAreListed() {
        // The button disables whether or not a draw succeeds, so item 33's refusal is proved only
        // by the points history below, which lists just the 50本 exchange and the joining bonus.
        ExchangeActivity item = open(ExchangeActivity.class, "ExchangeId", 33);
        loaded(item);
        tap(item.findViewById(R.id.tv_draw));
        waitFor("refused for too few points", () -> !item.findViewById(R.id.tv_draw).isEnabled());
        // Item 31 is drawn at 老街火锅, store 1, so it appears in MyVoucherActivity and among store
        // 1's voucher numbers.
        ExchangeActivity cheap = open(ExchangeActivity.class, "ExchangeId", 31);
        loaded(cheap);
        tap(cheap.findViewById(R.id.tv_draw));
        waitFor("drawn", () -> !cheap.findViewById(R.id.tv_draw).isEnabled());

        MyVoucherActivity mine = Robolectric.buildActivity(MyVoucherActivity.class).setup().get();
        ListView unused = (ListView) mine.findViewById(R.id.listUnuse);
        waitFor("my vouchers", () -> find(rowTexts(unused), "老街火锅") >= 0);
        MyVoucherListActivity list = open(MyVoucherListActivity.class, "StoreId", 1);
        ListView numbers = (ListView) list.findViewById(R.id.listview);
        waitFor("numbers", () -> numbers.getAdapter().getCount() > 1);
        // integralName picks which points currency the history lists; 本 is the one this account
        // earned, 100 on joining and 50 spent on item 31.
        Intent history = new Intent(RuntimeEnvironment.getApplication(), MyVoucherHistory.class).putExtra("integralName", "本");
        MyVoucherHistory points = Robolectric.buildActivity(MyVoucherHistory.class, history).setup().get();
        ListView records = (ListView) points.findViewById(R.id.voucherhis_listview);
        waitFor("points history", () -> find(rowTexts(records), "成为会员") >= 0);
        // Rows 0–1 and 3–4 are compared; row 2, between the two records, is not checked.
        assertEquals(Arrays.asList("消费成功", "您在老街火锅兑换了火锅底料一份，使用50本"), rowTexts(records).subList(0, 2));
        assertEquals(Arrays.asList("成为会员", "成为会员，获得100本"), rowTexts(records).subList(3, 5));
        // history.putExtra changes and reuses the same Intent, replacing integralName on each
        // pass; for these currencies the account holds nothing, so the list must stay empty.
        for (String other : new String[]{"地", "猫"}) {
            MyVoucherHistory none = Robolectric.buildActivity(MyVoucherHistory.class, history.putExtra("integralName", other)).setup().get();
            // An empty list can't be waited for, so settle() lets the request finish before the
            // emptiness is asserted.
            settle();
            assertEquals(other, Arrays.asList(), rowTexts((ListView) none.findViewById(R.id.voucherhis_listview)));
        }
    }

    @Test
    public void favouritesAndViewedPromotionsAreListed() {
        StoreDetailActivity store = open(StoreDetailActivity.class, "StoreId", 4);
        loaded(store);
        tap(store.findViewById(R.id.iv_favorite));
        // Confirms the 收藏成功 toast, so the favourite is stored before the next screen opens.
        StoreScreensTest.toast("收藏成功");
        PromotionDetailActivity promotion = open(PromotionDetailActivity.class, "PromotionId", 12);
        loaded(promotion);
        tap(promotion.findViewById(R.id.iv_favorite));
        StoreScreensTest.toast("收藏成功");

        MyFavoritiesActivity favourites = Robolectric.buildActivity(MyFavoritiesActivity.class).setup().get();
        // The promotions tab shows first; findViewById can return null until its view exists, so
        // the null check keeps waitFor polling instead of throwing.
        waitFor("promotions", () -> favourites.findViewById(R.id.frag_excer_exlistview) != null
                && groups(((com.jalrorex.app.view.PullToRefreshExpandableListView) favourites.findViewById(R.id.frag_excer_exlistview))
                .getRefreshableView()).contains("湖滨拉面"));
        // favor_merchant switches to the stores tab, whose list has its own view id.
        tap(favourites.findViewById(R.id.favor_merchant));
        waitFor("stores", () -> favourites.findViewById(R.id.frag_merchant_exlistview) != null
                && groups(((com.jalrorex.app.view.PullToRefreshExpandableListView) favourites.findViewById(R.id.frag_merchant_exlistview))
                .getRefreshableView()).contains("星光KTV"));

        // The city is chosen before MainActivity is built, so the home page loads for 杭州.
        chooseCity(1, "杭州", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView home = (ListView) main.findViewById(R.id.fragment_container1).findViewById(R.id.listview);
        waitFor("favourites on home", () -> find(rowTexts(home), "我的收藏") >= 0);
        List<String> rows = rowTexts(home);
        // The favourite store must sit inside the 我的收藏 section, after its header and before the
        // 为您推荐 section.
        assertTrue(find(rows, "我的收藏") < find(rows, "星光KTV") && find(rows, "星光KTV") < find(rows, "为您推荐"));
        home.setSelection(3); // the favourite store's row, below the header
        // Scrolling row 3 into view first lets shownRow return its child view and lets the picture
        // load.
        ImageView picture = (ImageView) shownRow(home, 3).findViewById(R.id.photo);
        waitFor("its promotion's picture", () -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null);
        tapItem(home, 3);
        // The home row of the favourite store opens promotion 13, not the favourited promotion 12.
        assertEquals(13, StartTest.next(main, PromotionDetailActivity.class).getIntExtra("PromotionId", 0));

        // The favourites screen built earlier is reused, and favor_excer_bottom must be shown
        // before it can be tapped.
        tap(favourites.findViewById(R.id.favor_exercise));
        waitFor("the promotions tab", () -> favourites.findViewById(R.id.favor_excer_bottom) != null
                && favourites.findViewById(R.id.favor_excer_bottom).isShown());
        tap(favourites.findViewById(R.id.favor_excer_bottom));
        // The viewed-history screen is built from the Intent that favourites started, so it gets
        // whatever extras favourites passed.
        MyFavorityHisActivity viewed = Robolectric.buildActivity(MyFavorityHisActivity.class,
                StartTest.next(favourites, MyFavorityHisActivity.class)).setup().get();
        // Promotion 12 of 湖滨拉面 was opened earlier in this test, which is why that store is in the
        // viewed list.
        waitFor("viewed", () -> groups(((com.jalrorex.app.view.PullToRefreshExpandableListView) viewed.findViewById(R.id.myhis_exlistview))
                .getRefreshableView()).contains("湖滨拉面"));

        // recreate() rebuilds the activity as a configuration change would; recreated.get() is
        // called again each time so the new instance is the one tapped and polled.
        ActivityController<MyFavoritiesActivity> recreated = Robolectric.buildActivity(MyFavoritiesActivity.class).setup().recreate();
        tap(recreated.get().findViewById(R.id.favor_merchant));
        waitFor("stores after recreation", () -> recreated.get().findViewById(R.id.frag_merchant_exlistview) != null
                && groups(((com.jalrorex.app.view.PullToRefreshExpandableListView) recreated.get().findViewById(R.id.frag_merchant_exlistview))
                .getRefreshableView()).contains("星光KTV"));
    }

    @Test
    public void clearingMessagesEmptiesTheList() {
        // Drawing a coupon adds the 领取成功 message beside the 欢迎加入 welcome message.
        CouponDetailActivity coupon = open(CouponDetailActivity.class, "CouponId", 22);
        loaded(coupon);
        tap(coupon.findViewById(R.id.tv_draw));
        waitFor("drawn", () -> !coupon.findViewById(R.id.tv_draw).isEnabled());
        MyMessagesActivity messages = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.mymsg_listview);
        waitFor("messages", () -> find(rowTexts(list), "欢迎加入") >= 0 && find(rowTexts(list), "领取成功") >= 0);
        // tapItem positions count header views, so the first message row sits at
        // getHeaderViewsCount(); it leads to coupon 22's store, 3.
        tapItem(list, list.getHeaderViewsCount());
        assertEquals(3, StartTest.next(messages, MyCouponListActivity.class).getIntExtra("StoreId", 0));
        tapItem(list, list.getHeaderViewsCount() + 1);
        // Only the class of the started screen is checked for the second row.
        StartTest.next(messages, MyMessageDetailActivity.class);
        tap(messages.findViewById(R.id.mymsg_clear));
        // Clearing asks for confirmation; the latest AlertDialog is that dialog, and its positive
        // button confirms.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("emptied", () -> find(rowTexts(list), "欢迎加入") == -1);
        // Lets the clear request finish so that the fresh screen below loads the cleared state.
        settle();
        MyMessagesActivity again = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        ListView after = (ListView) again.findViewById(R.id.mymsg_listview);
        // The list wraps its adapter in a HeaderViewListAdapter because it has headers. A non-null
        // wrapped adapter means the reply was applied, and after that only header and footer rows
        // may remain.
        waitFor("reply", () -> ((HeaderViewListAdapter) after.getAdapter()).getWrappedAdapter() != null);
        assertEquals(0, after.getAdapter().getCount() - after.getHeaderViewsCount() - after.getFooterViewsCount());
    }

    @Test
    public void aPushMessageOpensItsStore() {
        UMessage msg = new UMessage();
        msg.custom = "storeId=3";
        // The payload storeId=3 must open StoreDetailActivity from the application context, so the
        // started intent is read from the application's shadow, not an activity's.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).tap(msg);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("StoreId", 0));
    }

    @Test
    public void myCommentsListTheStoresCommentedOn() {
        CommentStoreActivity write = open(CommentStoreActivity.class, "StoreId", 5);
        ((android.widget.EditText) write.findViewById(R.id.et_comment)).setText("剪得不错");
        tap(write.findViewById(R.id.tv_commit));
        // The comment screen finishes once the server accepts the comment, which is what this
        // waits on.
        waitFor("sent", write::isFinishing);
        MyCommentsActivity mine = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        ListView list = (ListView) mine.findViewById(R.id.listview);
        waitFor("my comments", () -> find(rowTexts(list), "时尚美发") >= 0);
        // The first row past the headers is the store just commented on, 时尚美发, store 5.
        tapItem(list, list.getHeaderViewsCount());
        Intent store = StartTest.next(mine, StoreDetailActivity.class);
        assertEquals(5, store.getIntExtra("StoreId", 0));
    }

    @Test
    public void aChestLeadsToTheExchangeTab() {
        chooseCity(1, "杭州", 0);
        // MainActivity is built first so that the chest button has a main screen whose
        // fragment_container3 it can make visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Chests_Activity.class).putExtra("chests", "10积分");
        Chests_Activity chest = Robolectric.buildActivity(Chests_Activity.class, intent).setup().get();
        // The description is the prefix 送您一份礼物： followed by the chests extra, so "10积分" gives
        // "送您一份礼物：10积分".
        assertEquals("送您一份礼物：10积分", ((TextView) chest.findViewById(R.id.tv_describe_chest)).getText().toString());
        settle();
        tap(chest.findViewById(R.id.btn_gift_chest));
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.fragment_container3).getVisibility());
    }
}
