/*
 * Gives test classes shared helpers on top of Robolectric: one backend server for the whole run, a
 * logged-out state before each test, and helpers that pick a city, make phone numbers, read sent
 * codes, inspect and tap list rows, fetch pages, take screenshots and switch the network. Replies
 * reach the app only while waitFor or settle runs the main looper, so a test must call one of them
 * before it checks anything that a reply changes.
 */
package com.jalrorex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorex.app.content.UICity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Runs the app against the backend's replacement, which listens on the proxy port for the whole
 * test run.
 */
public abstract class AppTest {
    /** Starts the server once for the whole run; each test class has its own class loader. */
    @BeforeClass
    public static void startServer() throws Exception {
        // System is loaded once for every class loader, so all test classes see this lock and the
        // system property, which they would not with a static flag in this class.
        synchronized (System.class) {
            if (System.getProperty("backend.started") == null) {
                BackendServer.start(Integer.getInteger("http.proxyPort"));
                System.setProperty("backend.started", "true");
            }
        }
    }

    /** Each test starts logged out; the app keeps its user in a static field as well. */
    @Before
    public void loggedOut() {
        ZrpApplication.removeUserInfo();
    }

    /** Makes the city the current one, as the city picker does, with the guide already seen. */
    public static void chooseCity(int id, String name, int dataSource) {
        UICity city = new UICity();
        city.id = id;
        city.name = name;
        city.dataSource = dataSource;
        ZrpApplication.setCurrentCity(city);
        ZrpApplication.setLastVersionCode(1);
    }

    private static int phones;

    /** A phone number that no account has yet. */
    public static String newPhone() {
        // Gives eleven digits: the prefix, the last four digits of the clock and a counter padded
        // to four, such as 13945670001. The counter restarts in each test class's loader, so the
        // clock part keeps numbers from different classes apart.
        return String.format("139%04d%04d", System.nanoTime() % 10000, ++phones);
    }

    /** The last verify code that the SMS stand-in sent to the phone (the server's log). */
    public static String smsCode(String phone) {
        String code = null;
        try {
            // Reads the whole log on each call and keeps the code from the last matching line,
            // which is the text after its last space; returns null if the phone got no code.
            for (String line : Files.readAllLines(new File("target/backend.log").toPath(), StandardCharsets.UTF_8)) {
                if (line.startsWith("SMS to " + phone + ":")) {
                    code = line.substring(line.lastIndexOf(' ') + 1);
                }
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return code;
    }

    /** The texts of every row of the list, as its adapter draws them. */
    public static List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time; when the list has
            // header or footer views its adapter wraps them, so their texts are collected too.
            collect(adapter.getView(i, null, list), texts);
        }
        return texts;
    }

    /** The index of the first text that holds the part, or -1. */
    public static int find(List<String> texts, String part) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(part)) {
                return i;
            }
        }
        return -1;
    }

    private static void collect(View view, List<String> texts) {
        // Only the TextView's own visibility is checked, so a shown text inside a hidden group
        // still counts; texts are collected depth-first in child order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the view as a user would: only a view that is shown can be tapped. */
    public static void tap(View view) {
        // isShown also needs every ancestor to be visible and the view to be attached to a window.
        assertTrue(view + " is shown", view.isShown());
        view.performClick();
    }

    /** Taps the row at the position of a list that is shown. */
    public static void tapItem(ListView list, int position) {
        assertTrue("the list is shown", list.isShown());
        shadowOf(list).performItemClick(position);
    }

    /** The row that the list shows at the position, once it has laid it out. */
    public static View shownRow(ListView list, int position) {
        // Children are indexed from the first visible row: with row 3 at the top, position 5 is
        // child 2.
        waitFor("row " + position, () -> list.getChildAt(position - list.getFirstVisiblePosition()) != null);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Scrolls the list to its end and taps its footer, which loads the next page. */
    public static void loadMore(ListView list) {
        // The adapter's count includes the header and footer: with one header, ten rows and one
        // footer it is 12, so this selects position 10, and the footer is position 11.
        list.setSelection(list.getAdapter().getCount() - list.getFooterViewsCount() - 1); // the last row
        // The footer row's first child is the view whose click loads more.
        tap(((ViewGroup) shownRow(list, list.getAdapter().getCount() - 1)).getChildAt(0));
    }

    /** The page at the address as a web view gets it, through the proxy setting. */
    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Statuses of 400 and above are read from the error stream, so error pages also come back
        // as text.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    public static void waitFor(String what, BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        boolean done = condition.getAsBoolean();
        // about ten seconds of real time; the clock the app sees moves 50 ms a round
        for (int round = 0; !done && round < 500; round++) {
            // idleFor moves the app's clock and runs the tasks due on the main looper; the sleep
            // gives pool threads real time to finish and post their replies.
            looper.idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            done = condition.getAsBoolean();
        }
        assertTrue("timed out waiting for " + what, done);
    }

    /** Lets replies that nothing on screen shows arrive: about a second of rounds. */
    public static void settle() {
        int[] rounds = {0};
        // The condition first holds on its 51st check, the one after the 50th round; the array
        // lets the lambda keep a count.
        waitFor("replies", () -> ++rounds[0] > 50);
    }

    /** Gives the device this network (null: none) and returns the one that it had. */
    public static NetworkInfo setNetwork(NetworkInfo info) {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(info);
        return before;
    }

    /** Draws the screen of the activity into target/NAME.png. */
    public static void picture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/" + name + ".png");
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
