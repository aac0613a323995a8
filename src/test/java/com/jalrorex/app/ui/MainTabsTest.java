/*
 * Tests the four bottom tabs of the main screen: home, nearby, exchange and mine. openMain runs
 * before every test; it picks a city, builds the main screen and keeps its controller, so a test
 * can pause and resume it. Each tab's list is looked up inside that tab's container. pullRefreshes
 * and pick drive a pull to refresh and the filter panels with touches, as a user would. Data
 * arrives asynchronously, so tests wait on row texts rather than asserting at once.
 */
package com.jalrorex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.jalrorex.app.AppTest;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.serivce.LocationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppTest {
    /**
     * Kept so a test can pause and resume the screen, as happens when returning from another
     * screen.
     */
    private ActivityController<MainActivity> shown;
    private MainActivity main;

    @Before
    public void openMain() {
        chooseCity(1, "杭州", 0);
        shown = Robolectric.buildActivity(MainActivity.class).setup();
        main = shown.get();
    }

    /**
     * Every tab's list has the same id, so it is looked up inside the given container. It can be
     * null before the tab has built its list, which the waits check.
     */
    private ListView list(int container) {
        return (ListView) main.findViewById(container).findViewById(R.id.listview);
    }

    /** Pulls the list down with a finger that goes down on the view; the list then refreshes. */
    static void pullRefreshes(ListView list, View from) {
        int[] at = new int[2];
        int[] origin = new int[2];
        from.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Coordinates are relative to the list and point at the centre of the pressed view: the
        // view's window position minus the list's, plus half the view's size.
        float x = at[0] - origin[0] + from.getWidth() / 2f;
        float y = at[1] - origin[1] + from.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 pixels, 20 ms apart, drag the finger 400 pixels down over 200 ms; the up
        // event at 220 ms lands at that same point.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x, y + step * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, y + 400, 0));
        // The loading text must show right after the release and be gone once the refresh ends.
        assertTrue("refreshing", find(rowTexts(list), "正在加载") >= 0);
        waitFor("refreshed", () -> find(rowTexts(list), "正在加载") == -1);
    }

    @Test
    public void homeListsTheCitysNewStores() throws Exception {
        ListView list = list(R.id.fragment_container1);
        waitFor("home", () -> find(rowTexts(list), "星光KTV") >= 0);
        List<String> rows = rowTexts(list);
        assertTrue(find(rows, "星光KTV") < find(rows, "湖滨拉面"));
        // A store from another city must not be listed.
        assertEquals("another city's store", -1, find(rows, "五马街面馆"));
        pullRefreshes(list, main.findViewById(R.id.viewpager).findViewById(R.id.image));
        tap(main.findViewById(R.id.viewpager).findViewById(R.id.image));
        String ad = fetch(StartTest.next(main, WebActivity.class).getStringExtra("Url"));
        assertTrue(ad.contains("冬季火锅节") || ad.contains("新店开业"));
    }

    @Test
    public void nearbyTabListsStoresWithOffersNearestFirst() {
        tap(main.findViewById(R.id.ll_bottom_tab2));
        waitFor("nearby", () -> list(R.id.fragment_container2) != null && find(rowTexts(list(R.id.fragment_container2)), "时尚美发") >= 0);
        List<String> rows = rowTexts(list(R.id.fragment_container2));
        assertTrue(find(rows, "星光KTV") < find(rows, "时尚美发"));
        assertEquals("no offers, not listed", -1, find(rows, "黄龙店"));
        pullRefreshes(list(R.id.fragment_container2), shownRow(list(R.id.fragment_container2), 2));
        android.net.NetworkInfo online = setNetwork(null);
        // With no network the page 2 request fails; the next loadMore must ask for page 2 again.
        loadMore(list(R.id.fragment_container2)); // fails: page 2 is asked again later
        settle();
        setNetwork(online);
        loadMore(list(R.id.fragment_container2));
        waitFor("page 2", () -> find(rowTexts(list(R.id.fragment_container2)), "河坊街小吃12号店") >= 0);
        // The connectivity broadcast makes the tab reload from page 1, which drops the page 2
        // rows.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the network is back
        waitFor("page 1 again", () -> find(rowTexts(list(R.id.fragment_container2)), "河坊街小吃7号店") == -1);
        List<String> stores = new ArrayList<String>();
        for (String text : rowTexts(list(R.id.fragment_container2))) {
            // Store rows are told apart from other rows by the two spaces and bracket in their
            // text.
            if (text.contains("  [")) {
                stores.add(text);
            }
        }
        // Ten distinct store rows and ten in all, so page 1 came back once with no store
        // duplicated.
        assertEquals("page 1, no store twice", 10, new HashSet<String>(stores).size());
        assertEquals(10, stores.size());
    }

    /** Opens the filter from its tab and picks the rows, as a user taps them; each must be shown. */
    static void pick(View screen, int tab, int... rows) {
        tap(screen.findViewById(tab));
        for (int i = 0; i < rows.length; i++) {
            // The first pick is made in the top list and every later pick in the sub list.
            ListView list = (ListView) screen.findViewById(i == 0 ? R.id.listType1 : R.id.listType2);
            waitFor("filter rows", () -> list.isShown() && list.getAdapter().getCount() > 0);
            tapItem(list, rows[i]);
        }
        // After the last pick the panel must already be closed, because the request is sent at
        // that point.
        assertFalse("the panel closes with the request", screen.findViewById(R.id.ll_select).isShown());
    }

    @Test
    public void nearbyTabFiltersFromItsTabs() {
        tap(main.findViewById(R.id.ll_bottom_tab2));
        waitFor("nearby", () -> list(R.id.fragment_container2) != null && find(rowTexts(list(R.id.fragment_container2)), "时尚美发") >= 0);
        // settle lets the categories and districts arrive before any panel opens, since their
        // arrival would refill an open panel.
        settle(); // the categories and districts, which refill an open panel
        View nearby = main.findViewById(R.id.fragment_container2);
        assertFalse(nearby.findViewById(R.id.ll_select).isShown());
        pick(nearby, R.id.tv_type3, 1);
        waitFor("ordered by score", () -> {
            List<String> rows = rowTexts(list(R.id.fragment_container2));
            return find(rows, "湖滨拉面") >= 0 && find(rows, "湖滨拉面") < find(rows, "老街火锅")
                    && find(rows, "老街火锅") < find(rows, "星光KTV");
        });
        pick(nearby, R.id.tv_type1, 1, 0);
        waitFor("food only", () -> find(rowTexts(list(R.id.fragment_container2)), "星光KTV") == -1
                && find(rowTexts(list(R.id.fragment_container2)), "湖滨拉面") >= 0);
        // After the city changes, pausing and resuming must reload the tab with the new city's
        // stores and reset the category filter's label.
        chooseCity(3, "温州", 0); // as the city picker does, then the tab shows again
        shown.pause().resume();
        waitFor("the new city's stores", () -> find(rowTexts(list(R.id.fragment_container2)), "五马街面馆") >= 0);
        assertEquals("分类", ((TextView) nearby.findViewById(R.id.tv_type1)).getText().toString());
    }

    @Test
    public void exchangeTabListsItemsByStore() {
        tap(main.findViewById(R.id.ll_bottom_tab3));
        waitFor("exchange", () -> list(R.id.fragment_container3) != null && find(rowTexts(list(R.id.fragment_container3)), "老街火锅") >= 0);
        // With no user registered, the exchange tab shows its not-logged-in view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_container3).findViewById(R.id.user_unlogin).getVisibility());
        loadMore(list(R.id.fragment_container3));
        waitFor("page 2", () -> find(rowTexts(list(R.id.fragment_container3)), "河坊街小吃12号店") >= 0);
    }

    @Test
    public void exchangeTabShowsTheUsersPoints() throws Exception {
        AccountTest.register(newPhone(), "secret1");
        MainActivity withUser = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(withUser.findViewById(R.id.ll_bottom_tab3));
        waitFor("points", () -> withUser.findViewById(R.id.tv_ben) != null
                && "100".equals(((TextView) withUser.findViewById(R.id.tv_ben)).getText().toString()));
    }

    @Test
    public void mineTabAsksLoggedOutUserToLogIn() {
        tap(main.findViewById(R.id.ll_bottom_tab4));
        waitFor("mine", () -> list(R.id.fragment_container4) != null && find(rowTexts(list(R.id.fragment_container4)), "我的优惠券") >= 0);
        // For a logged-out user, row 0 leads to the login screen.
        tapItem(list(R.id.fragment_container4), 0);
        StartTest.next(main, LoginActivity.class);
        tapItem(list(R.id.fragment_container4), 7); // the spacer where the orders row would be
        // Row 7 starts nothing for a logged-out user.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeShowsItsLastPageWithoutNetwork() {
        waitFor("home", () -> find(rowTexts(list(R.id.fragment_container1)), "星光KTV") >= 0);
        // With the network gone, a new main screen must still show the rows loaded earlier.
        setNetwork(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the cached stores", () -> offline.findViewById(R.id.fragment_container1).findViewById(R.id.listview) != null
                && find(rowTexts((ListView) offline.findViewById(R.id.fragment_container1).findViewById(R.id.listview)), "星光KTV") >= 0);
    }

    @Test
    public void theAddressBarShowsWhereTheDeviceIs() {
        // Creating the location service is enough for the address bar to fill in; the latitude
        // must then be 30.27, give or take 0.01.
        Robolectric.buildService(LocationService.class).create();
        TextView address = (TextView) main.findViewById(R.id.tv_position);
        waitFor("address", () -> "浙江省杭州市西湖区文三路".equals(address.getText().toString()));
        assertEquals(30.27, ZrpApplication.getLastLocation().getLatitude(), 0.01);
    }

    @Test
    public void aNewMessageShowsTheBadge() throws Exception {
        AccountTest.register(newPhone(), "secret1");
        MainActivity withUser = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen built before registering shows no badge; the one built with a user shows it
        // once a new message is found.
        assertFalse("no badge without a new message", main.findViewById(R.id.iv_new).isShown());
        waitFor("badge", () -> withUser.findViewById(R.id.iv_new).isShown());
        tap(withUser.findViewById(R.id.ll_bottom_tab4));
        // Runs queued main-looper work so the tab's request goes out before the sleep.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500); // a reply sent as the tab opens comes back before the tab is filled
        ListView rows = (ListView) withUser.findViewById(R.id.fragment_container4).findViewById(R.id.listview);
        waitFor("the messages row's badge", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2
                && rows.getChildCount() > 2 && rows.getChildAt(2).findViewById(R.id.count).isShown());
    }
}
