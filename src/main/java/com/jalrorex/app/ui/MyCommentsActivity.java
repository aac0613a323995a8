/*
 * Pages through the user's own comments and opens the store of a tapped one. load posts pageNo,
 * PAGE_SIZE and, when known, the last location. Refresh resets pageNo to 1 and load-more advances
 * it. The handler clears the list on page 1 and appends otherwise. It hands the list to
 * StoreCommentsActivity's adapter as the others with an empty mine list, so no headings appear.
 */
package com.jalrorex.app.ui;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.Comment;
import com.jalrorex.app.content.PostBodyMyComment;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.view.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's comments, ten a page; a comment opens its store.
 */
public class MyCommentsActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener,
		AdapterView.OnItemClickListener {
	private final List<Comment> comments = new ArrayList<Comment>();
	private XListView listView;
	private StoreCommentsActivity.CommentAdapter adapter;
	private int pageNo = 1;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Both spinners stop before the check, so a failed or foreign reply still ends the
			// pull gesture.
			listView.stopRefresh();
			listView.stopLoadMore();
			if (msg.what != 126 || msg.arg1 != 1) {
				return;
			}
			Comment[] page = (Comment[]) msg.obj;
			// pageNo is the page just requested, so 1 means a fresh start.
			if (pageNo == 1) {
				comments.clear();
			}
			comments.addAll(Arrays.asList(page));
			// With PAGE_SIZE 10, a page of 10 keeps load-more on, and a page of 7 turns it off.
			listView.setPullLoadEnable(page.length >= StoreCommentsActivity.PAGE_SIZE);
			// An empty mine list keeps the adapter from adding headings; the adapter was built
			// with storeNames true, so rows name the store.
			adapter.setComments(new ArrayList<Comment>(), comments);
			if (comments.isEmpty()) {
				ZrpApplication.showToast(R.string.txt_comment_null);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycomments);
		((TextView) findViewById(R.id.tv1)).setText(R.string.txt_title_mycomments);
		findViewById(R.id.iv_left).setOnClickListener(this);
		listView = (XListView) findViewById(R.id.listview);
		adapter = new StoreCommentsActivity.CommentAdapter(this, true);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		// Stays off until a full page arrives.
		listView.setPullLoadEnable(false);
		load();
	}

	private void load() {
		PostBodyMyComment body = new PostBodyMyComment();
		Location loc = ZrpApplication.getLastLocation();
		// Without a known location, lat and lng keep PostBodyMyComment's defaults.
		if (loc != null) {
			body.lat = loc.getLatitude();
			body.lng = loc.getLongitude();
		}
		body.pageNo = pageNo;
		body.pageSize = StoreCommentsActivity.PAGE_SIZE;
		GetDataUtils.getMyComments(this, handler, "http://203.0.113.10/server/server/user/comment/list", new Gson().toJson(body));
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		load();
	}

	@Override
	public void onLoadMore() {
		// pageNo moves before the reply comes, and a failed reply leaves it advanced.
		pageNo++;
		load();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taken from the adapter's rows; only Comment rows open a store.
		Object row = parent.getItemAtPosition(position);
		if (row instanceof Comment) {
			Intent intent = new Intent(this, StoreDetailActivity.class);
			intent.putExtra("StoreId", ((Comment) row).storeId);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
