/*
 * Offers the server's hot words and earlier searches, and starts SearchResultActivity for a chosen
 * word. The history is a list of one-entry maps under "key". It is read from the private file on
 * every resume and written back whenever search adds a new word. Typing and submitting, tapping a
 * hot word, and tapping a history row all go through search. Clearing deletes the file and empties
 * the list in memory.
 */
package com.jalrorex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.content.UIHotWords;
import com.jalrorex.app.engine.GetDataUtils;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The search box with the server's hot words and the words searched before ("searchcache", as
 * SearchResultActivity keeps it). A word opens SearchResultActivity.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String CACHE = "searchcache";
	private EditText editSearch;
	private GridView gvHot;
	private ListView lvHistory;
	private final ArrayList<String> hotWords = new ArrayList<String>();
	/**
	 * Set in onResume, so it is not null by the time any click or editor action runs.
	 */
	private ArrayList<HashMap<String, String>> history;

	private final Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Only what 415 with arg1 1 carries an ArrayList of UIHotWords.
			if (msg.what == 415 && msg.arg1 == 1) {
				hotWords.clear();
				for (UIHotWords w : (ArrayList<UIHotWords>) msg.obj) {
					hotWords.add(w.word);
				}
				gvHot.setAdapter(new ArrayAdapter<String>(SearchActivity.this, R.layout.search_item_text, R.id.search_text, hotWords));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		editSearch = (EditText) findViewById(R.id.edit_search);
		gvHot = (GridView) findViewById(R.id.gridview);
		lvHistory = (ListView) findViewById(R.id.his_listview);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		findViewById(R.id.tv_clear).setOnClickListener(this);
		gvHot.setOnItemClickListener(this);
		lvHistory.setOnItemClickListener(this);
		editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Any editor action searches, whatever its actionId; blank input is dropped by
				// search.
				search(editSearch.getText().toString().trim());
				return true;
			}
		});
		GetDataUtils.getHotSearchList(this, handler, "http://203.0.113.10/server/server/search/hotWords");
	}

	@Override
	protected void onResume() {
		super.onResume();
		history = readHistory();
		showHistory();
	}

	private void showHistory() {
		ArrayList<String> words = new ArrayList<String>();
		for (HashMap<String, String> item : history) {
			// Rows keep history order, oldest first, since search appends.
			words.add(item.get("key"));
		}
		lvHistory.setAdapter(new ArrayAdapter<String>(this, R.layout.search_lv_item_text, R.id.search_lv_item_txt, words));
		// The heading and the clear button hide together when there is no history.
		findViewById(R.id.tv_his).setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
		findViewById(R.id.tv_clear).setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
	}

	private void search(String word) {
		// The caller trims first, so all-space input arrives empty and is ignored.
		if (word.length() == 0) {
			return;
		}
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("key", word);
		// HashMap equality compares entries, so searching "tea" twice stores it once and writes
		// only the first time.
		if (!history.contains(item)) {
			history.add(item);
			// The whole list is rewritten to the file, not just the new word.
			writeHistory();
		}
		Intent intent = new Intent(this, SearchResultActivity.class);
		intent.putExtra("keyword", word);
		// The result screen opens even when the word was already in the history.
		startActivity(intent);
	}

	@SuppressWarnings("unchecked")
	private ArrayList<HashMap<String, String>> readHistory() {
		try {
			// A missing file, a read error or a stored object that is not a list all land in the
			// catch and give an empty history.
			ObjectInputStream in = new ObjectInputStream(openFileInput(CACHE));
			try {
				return (ArrayList<HashMap<String, String>>) in.readObject();
			} finally {
				// Closed in finally, so the stream closes even when readObject throws.
				in.close();
			}
		} catch (Exception e) {
			return new ArrayList<HashMap<String, String>>();
		}
	}

	private void writeHistory() {
		try {
			ObjectOutputStream out = new ObjectOutputStream(openFileOutput(CACHE, Context.MODE_PRIVATE));
			out.writeObject(history);
			out.close();
		} catch (Exception e) {
			// A failed write is only logged; the word stays in memory until the next resume
			// rereads the file.
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid and the history list both hold plain strings, so one handler serves both.
		search((String) parent.getItemAtPosition(position));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_clear:
			// File and memory are both cleared, so a later search does not write the old words
			// back.
			new File(getFilesDir(), CACHE).delete();
			history.clear();
			showHistory();
			break;
		}
	}
}
