/*
 * Covers group-buy cities, the map screens and a store detail page. chooseCity with a last
 * argument of 1 makes the splash lead to the deals home instead of the main tabs. The tests follow
 * started intents with StartTest.next and fetch the pages that the web screens would load to check
 * their content. The map tests set a last location first and then wait for markers to appear.
 */
package com.jalrorex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.amap.api.maps.MapView;
import com.jalrorex.app.AppTest;
import com.jalrorex.app.R;
import com.jalrorex.app.utils.UrlUtils;
import com.jalrorex.app.webView.MerchantDetailsWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyAndMapsTest extends AppTest {

    @Test
    public void aGroupBuyCityStartsOnTheDealsHome() throws Exception {
        chooseCity(2, "宁波", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = StartTest.next(splash, MTIndexActivity.class);
        MTIndexActivity home = Robolectric.buildActivity(MTIndexActivity.class, next).setup().get();
        // The list view may not exist yet when the screen is built, so the wait checks for it
        // before reading rows.
        waitFor("deals", () -> home.findViewById(R.id.listview) != null
                && find(rowTexts((ListView) home.findViewById(R.id.listview)), "海鲜自助双人餐") >= 0);
        // find returns -1 for text that no row holds, so this deal must be absent from the home
        // list.
        assertEquals(-1, find(rowTexts((ListView) home.findViewById(R.id.listview)), "电影票单人"));
        ListView deals = (ListView) home.findViewById(R.id.listview);
        // Index getHeaderViewsCount() is the first deal row, past the list's header views.
        tapItem(deals, deals.getHeaderViewsCount());
        String deal = fetch(StartTest.next(home, WebActivity.class).getStringExtra("Url"));
        // The page at the deal's Url names this deal and is not the orders page.
        assertTrue(deal.contains("海鲜自助双人餐") && !deal.contains("我的团购订单"));

        tap(home.findViewById(R.id.iv_left));
        Intent mine = shadowOf(home).getNextStartedActivity();
        // The left icon leaves the deals home through an action intent rather than a class, so the
        // main screen is built from that intent.
        assertEquals("com.jalrorex.app.ACTION_MT_MAIN", mine.getAction());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mine).setup().get();
        ListView rows = (ListView) main.findViewById(R.id.fragment_container4).findViewById(R.id.listview);
        waitFor("orders row", () -> find(rowTexts(rows), "我的团购订单") >= 0);
        // Row 7 of the mine tab is the orders row in a group-buy city. In MainTabsTest, for a
        // logged-out user in another city, the same row is a spacer.
        tapItem(rows, 7);
        Intent orders = StartTest.next(main, WebActivity.class);
        assertEquals(UrlUtils.getMTOrdersUrl(), orders.getStringExtra("Url"));
        assertTrue(fetch(orders.getStringExtra("Url")).contains("我的团购订单"));
    }

    @Test
    public void groupBuyCategoryListsItsDeals() {
        chooseCity(2, "宁波", 1);
        // type 11, together with a top class id and name, opens one category; only that category's
        // deals may appear.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyActivity.class)
                .putExtra("type", 11).putExtra("TopClassId", 10).putExtra("TopClassName", "休闲娱乐");
        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class, intent).setup().get();
        ListView list = (ListView) nearby.findViewById(R.id.listview);
        waitFor("deals", () -> find(rowTexts(list), "电影票单人") >= 0);
        assertEquals(-1, find(rowTexts(list), "火锅三人套餐"));
    }

    @Test
    public void theMapsShowTheStoresNearby() {
        chooseCity(1, "杭州", 0);
        android.location.Location here = new android.location.Location("");
        here.setLatitude(30.2790);
        here.setLongitude(120.1520);
        // The location is set before the screen is built, so the screen starts from this point.
        com.jalrorex.app.ZrpApplication.setLastLocation(here);
        DiscoverMapActivity discover = Robolectric.buildActivity(DiscoverMapActivity.class).setup().get();
        MapView map = (MapView) discover.findViewById(R.id.map);
        // Exactly six markers are expected around this point, and the first must carry the title
        // checked below.
        waitFor("markers", () -> map.getMap().getMapScreenMarkers().size() == 6);
        assertEquals("星光KTV", map.getMap().getMapScreenMarkers().get(0).getTitle());

        NearMapActivity near = Robolectric.buildActivity(NearMapActivity.class).setup().get();
        MapView nearMap = (MapView) near.findViewById(R.id.near_map);
        waitFor("markers", () -> nearMap.getMap().getMapScreenMarkers().size() > 6);
        ListView top = (ListView) near.findViewById(R.id.listType1);
        ListView sub = (ListView) near.findViewById(R.id.listType2);
        tap(near.findViewById(R.id.txt_category));
        waitFor("categories", () -> top.isShown() && top.getAdapter().getCount() > 1);
        tapItem(top, 1);
        tapItem(sub, 1);
        // Reopening the panel after choosing a sub category must show that category's sub list
        // again.
        tap(near.findViewById(R.id.txt_category)); // opened again, the chosen category's sub list is there
        settle();
        assertTrue(sub.isShown() && sub.getAdapter().getCount() > 1);
    }

    @Test
    public void screensNothingStartsOpenWhenStartedDirectly() throws Exception {
        chooseCity(1, "杭州", 0);
        Robolectric.buildActivity(BranchesActivity.class).setup();
        Robolectric.buildActivity(MoreActivity.class).setup();
        Robolectric.buildActivity(GMapActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantDetailsWebActivity.class).putExtra("StoreId", 3);
        MerchantDetailsWebActivity page = Robolectric.buildActivity(MerchantDetailsWebActivity.class, intent).setup().get();
        settle();
        android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.wv_thematic);
        // the store's reply reaches the page that is loading, and the page gets it again once in
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:setResult(")
                && shadowOf(web).getLastLoadedUrl().contains("湖滨拉面"));
        String address = "http://203.0.113.10/m/storeDetail.html";
        assertTrue(fetch(address).contains("function setResult(data)"));
        // Calls onPageFinished by hand, as the host would once the page is in.
        shadowOf(web).getWebViewClient().onPageFinished(web, address); // as the host, once the page is in
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:setResult(")
                && shadowOf(web).getLastLoadedUrl().contains("湖滨拉面"));

        // Favoriting needs a logged-in user, so one is registered before a second page is built.
        AccountTest.register(newPhone(), "secret1");
        MerchantDetailsWebActivity mine = Robolectric.buildActivity(MerchantDetailsWebActivity.class, intent).setup().get();
        settle();
        tap(mine.findViewById(R.id.iv_favorite));
        // Each tap toggles the favorite: the first adds it and the second removes it, each with
        // its own toast.
        StoreScreensTest.toast("收藏成功");
        tap(mine.findViewById(R.id.iv_favorite));
        StoreScreensTest.toast("已取消收藏");
    }
}
