/*
 * Checks store search from the search screen through to the result screen. A word typed and
 * submitted with the IME search action must start the result screen carrying that word as the
 * keyword extra. The result list then shows the matching stores, or nothing when no store name
 * holds the word.
 */
package com.jalrorex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.jalrorex.app.AppTest;
import com.jalrorex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    /**
     * Waits for the four hot words before typing, so the search screen has finished its first
     * load. It then submits and builds the result screen from the intent the search screen
     * started. It returns that screen's list for the caller to wait on, and StoreScreensTest
     * reuses it.
     */
    static ListView results(String word) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView hot = (GridView) search.findViewById(R.id.gridview);
        waitFor("hot words", () -> hot.getAdapter() != null && hot.getAdapter().getCount() == 4);
        EditText box = (EditText) search.findViewById(R.id.edit_search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(word, intent.getStringExtra("keyword"));
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        return (ListView) result.findViewById(R.id.lv_search_result);
    }

    @Test
    public void findsAStoreByAWordOfItsName() {
        chooseCity(1, "杭州", 0);
        ListView list = results("拉面");
        waitFor("results", () -> find(rowTexts(list), "湖滨拉面") >= 0);
        assertEquals(1, list.getAdapter().getCount());
        // The score is out of ten and the stars go in half steps. 9.6 of ten is 4.8 stars, which
        // shows as 5.
        assertEquals("score 9.6", 5f, StoreScreensTest.stars(list, "湖滨拉面"), 0f);
    }

    @Test
    public void findsNothingForAWordNoStoreHas() {
        chooseCity(1, "杭州", 0);
        ListView list = results("寿司");
        settle();
        // Either no adapter was set or it is empty. The settle before this gives the search answer
        // time to arrive.
        assertTrue(list.getAdapter() == null || list.getAdapter().getCount() == 0);
    }
}
