/*
 * Opens the nearby screen for one home category and checks its store list. The category's id and
 * name go in the intent. Stores of other kinds never appear, a second page loads, and picks in the
 * first filter tab first narrow the rows and then switch them to another kind. Each check waits on
 * the list's row texts, because the rows arrive after the screen is set up.
 */
package com.jalrorex.app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jalrorex.app.AppTest;
import com.jalrorex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearbyActivityTest extends AppTest {

    @Test
    public void aHomeCategoryListsOnlyItsStoresAndItsTabsFilter() {
        chooseCity(1, "杭州", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyActivity.class)
                .putExtra("TopClassId", 10).putExtra("TopClassName", "美食");
        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class, intent).setup().get();
        ListView list = (ListView) nearby.findViewById(R.id.listview);
        waitFor("stores", () -> find(rowTexts(list), "湖滨拉面") >= 0);
        List<String> rows = rowTexts(list);
        assertEquals(-1, find(rows, "星光KTV"));
        assertEquals(-1, find(rows, "时尚美发"));
        loadMore(list);
        waitFor("page 2", () -> find(rowTexts(list), "河坊街小吃12号店") >= 0);
        settle(); // the categories and districts, which refill an open panel
        View screen = nearby.getWindow().getDecorView();
        // After each pick, the wait checks for a row that must vanish and a row that must stay. A
        // list that has not refreshed yet would still show both, so it fails this check.
        MainTabsTest.pick(screen, R.id.tv_type1, 1, 2);
        waitFor("noodles only", () -> find(rowTexts(list), "老街火锅") == -1 && find(rowTexts(list), "湖滨拉面") >= 0);
        MainTabsTest.pick(screen, R.id.tv_type1, 3, 0);
        waitFor("beauty", () -> find(rowTexts(list), "时尚美发") >= 0);
    }
}
