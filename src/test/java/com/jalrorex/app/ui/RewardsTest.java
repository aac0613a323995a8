/*
 * Covers two reward flows with a city chosen before each test. The first is a time-limited coupon
 * list that fresh users draw from until the stock is out. The second is a daily draw reached from
 * the home screen's service entries. It allows one draw a day and keeps a paged history that
 * refreshes with and without a network. Each draw registers a new user, so earlier draws in the
 * same run do not count against it.
 */
package com.jalrorex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorex.app.AppTest;
import com.jalrorex.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends AppTest {

    @Before
    public void city() {
        chooseCity(1, "杭州", 0);
    }

    /**
     * Registers a new user, opens the time-limited screen for activity 61 and taps the draw button
     * on the first data row. It returns the message of the dialog that answers. The row index
     * skips the list's header views. The wait ignores a ProgressDialog, which is also an
     * AlertDialog and would otherwise be taken for the answer.
     */
    private static String drawFirstTimeCoupon() throws Exception {
        AccountTest.register(newPhone(), "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeTOReceiveActivity.class)
                .putExtra("ActId", 61).putExtra("SurplusTime", 600);
        TimeTOReceiveActivity screen = Robolectric.buildActivity(TimeTOReceiveActivity.class, intent).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.reward_listview);
        waitFor("coupons", () -> find(rowTexts(list), "限时欢唱券") >= 0);
        tap(shownRow(list, list.getHeaderViewsCount()).findViewById(R.id.tv_rush));
        waitFor("answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void drawATimeLimitedCouponUntilNoneIsLeft() throws Exception {
        drawFirstTimeCoupon();
        // The second call uses another new user. So the refusal text comes from the empty stock,
        // not from the same user drawing twice.
        assertEquals("优惠券已领完", drawFirstTimeCoupon());
    }

    @Test
    public void drawOnceADayAndPageTheHistory() throws Exception {
        AccountTest.register(newPhone(), "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup services = (ViewGroup) main.findViewById(R.id.ll_assistant);
        // The draw entry is the second of two service views, so the test waits until both are in
        // before tapping it.
        waitFor("the draw entry", () -> services.getChildCount() == 2);
        tap(services.getChildAt(1));
        // The tap only queues a start request. The draw screen is built from the intent that
        // StartTest.next collects.
        EveryDayAwardActivity award = Robolectric.buildActivity(EveryDayAwardActivity.class,
                StartTest.next(main, EveryDayAwardActivity.class)).setup().get();
        settle();
        tap(award.findViewById(R.id.iv_box1));
        waitFor("prize", () -> award.findViewById(R.id.iv_award).isShown());
        // Once one box is opened, the other boxes stop taking taps.
        assertTrue(!award.findViewById(R.id.iv_box2).isEnabled());
        tap(award.findViewById(R.id.iv_award_close));
        assertTrue(!award.findViewById(R.id.iv_award).isShown());

        // A second screen for the same user on the same day shows the refusal title and keeps the
        // boxes disabled.
        EveryDayAwardActivity again = Robolectric.buildActivity(EveryDayAwardActivity.class).setup().get();
        TextView title = (TextView) again.findViewById(R.id.tv_drow_title);
        waitFor("refusal", () -> title.getText().toString().startsWith("今天已抽过"));
        assertTrue(!again.findViewById(R.id.iv_box1).isEnabled());

        tap(again.findViewById(R.id.iv_history));
        EveryDay_Award_History history = Robolectric.buildActivity(EveryDay_Award_History.class,
                StartTest.next(again, EveryDay_Award_History.class)).setup().get();
        ListView list = (ListView) history.findViewById(R.id.reward_history_listview);
        // The data row count is the adapter's count minus header and footer views. The one draw
        // just made is the only entry.
        waitFor("history", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount() == 1);
        // load more from the list's footer: page 2 holds nothing more
        loadMore(list);
        settle();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // pull down to refresh: page 1 again
        long now = SystemClock.uptimeMillis();
        // The down, move and up events share one down time and rise in event time, so the list
        // sees one drag. The drag goes from y 10 to y 400, 390 pixels past the top.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 400, 0));
        settle();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // without network the refresh ends as well
        setNetwork(null);
        MainTabsTest.pullRefreshes(list, shownRow(list, 1));
    }
}
