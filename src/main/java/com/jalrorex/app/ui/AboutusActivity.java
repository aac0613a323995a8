/*
 * Shows an "about us" list whose three entries open TextActivity with the service terms,
 * disclaimer or user agreement text. init fills the list, with blank separator rows at top and
 * bottom, then fetches the texts as JSON from the server. A response with Status "0" is kept in
 * resultData and also written raw to a cache file. A bad status or a parse or write error reloads
 * resultData from that cache instead. Taps read whatever resultData holds at that moment, falling
 * back to an empty string.
 */
package com.jalrorex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.app.R;
import com.jalrorex.app.content.AboutUsBean;
import com.jalrorex.app.content.ResultData;
import com.jalrorex.app.engine.BaseEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class AboutusActivity extends BDActivity {
	private View ivBack;
	private TextView tvTitle;
	private ListView listView;
	private MineAdapter adapter;

	@Override
	protected int getContentViewResource() {
		return R.layout.activity_setlist;
	}

	@Override
	protected void findViews() {
		ivBack = findViewById(R.id.iv_left);
		tvTitle = (TextView) findViewById(R.id.tv1);
		listView = (ListView) findViewById(R.id.listview);

		// A cache colour hint of 0 is transparent, so the list keeps its own background while
		// scrolling.
		listView.setCacheColorHint(0);

		tvTitle.setText(R.string.txt_title_aboutus);
	}

	@Override
	protected void bindListener() {
		ivBack.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;

		default:
			break;
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Separator rows have type 0 and match no case, so tapping them does nothing.
		int type = adapter.getItem(position).type;
		switch (type) {
		case 1:
			Intent intent1 = new Intent(this, TextActivity.class);
			intent1.putExtra("Type", 1);
			// resultData is null until the request returns, or after both the server and the cache
			// failed, in which case TextActivity receives an empty string.
			if (resultData != null)
				intent1.putExtra("result", resultData.Data.getTermService());
			else
				intent1.putExtra("result", "");
			startActivity(intent1);
			break;
		case 2:
			Intent intent2 = new Intent(this, TextActivity.class);
			intent2.putExtra("Type", 2);
			if (resultData != null)
				intent2.putExtra("result", resultData.Data.getDisclaimer());
			else
				intent2.putExtra("result", "");
			startActivity(intent2);
			break;
		case 3:
			Intent intent3 = new Intent(this, TextActivity.class);
			intent3.putExtra("Type", 3);
			if (resultData != null)
				intent3.putExtra("result", resultData.Data.getUserAgreement());
			else
				intent3.putExtra("result", "");
			startActivity(intent3);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result with code 0 closes this screen as well; other codes are ignored.
		switch (resultCode) {
		case 0:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void switchMessage(Message msg) {
	}

	@Override
	protected void switchBroadcast(Context content, Intent intent) {
	}

	@Override
	protected void init() {
		adapter = new MineAdapter(getLayoutInflater());
		listView.setAdapter(adapter);
		// Row types 1 to 3 match the cases in onItemClick; getView hides the count and icon, so
		// the count 2 and the new flag never show.
		adapter.getData().add(new ListData(0, "", 0, false));
		adapter.getData().add(
				new ListData(1, getString(R.string.txt_aboutus_service_rule),
						2, true));
		adapter.getData().add(
				new ListData(2,
						getString(R.string.txt_aboutus_declare_duty), 2, true));
		adapter.getData().add(
				new ListData(3, getString(R.string.txt_aboutus_user_treaty),
						2, true));
		adapter.getData().add(new ListData(0, "", 0, false));
		adapter.notifyDataSetChanged();
		new BaseEngine(this, true) {
			@Override
			public void finishCallBack(String content) {
				// A null response skips the cache as well, so resultData stays null.
				if (content != null) {
					Log.e("abouts", content);
					try {
						Gson gson = new Gson();
						resultData = gson
								.fromJson(
										content,
										new TypeToken<ResultData<AboutUsBean>>() {
										}.getType());
						// Only Status "0" is trusted, and its raw JSON becomes the cached copy for
						// later failures.
						if ("0".equals(resultData.Status)) {
							// The reader in getResultData builds exactly the same path, so both
							// expressions must change together.
							File f = new File(getCacheDir() + "AboutUsCacheFile");
							System.out.println(f.getPath());
							OutputStreamWriter os = new OutputStreamWriter(
									new FileOutputStream(f));
							os.write(content);
							os.flush();
							os.close();
						} else {
							// A non-zero status discards the parsed response and replaces it with
							// the last cached one.
							getResultData();
						}
					} catch (Exception e) {
						e.printStackTrace();
						getResultData();
					}

				}
			}
		}.setProgressPrompt("").get(
				"http://203.0.113.10/server/server/setting/aboutUs");
	}

	public static final String AboutUsCacheFile = "aboutus";
	private ResultData<AboutUsBean> resultData;

	private void getResultData() {
		try {
			// Clearing first means a missing or unreadable cache leaves resultData null rather
			// than holding the rejected response.
			resultData = null;
			InputStreamReader ins = new InputStreamReader(
					new FileInputStream(new File(getCacheDir()
							+ "AboutUsCacheFile")));
			Gson gson = new Gson();
			resultData = gson.fromJson(
					ins,
					new TypeToken<ResultData<AboutUsBean>>() {
					}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One list row: type selects separator (0) or one of the three texts (1 to 3), title is its
	 * label.
	 */
	class ListData {
		public String title;
		public int count;
		public int type;
		public boolean isnew;

		public ListData(int type, String title, int count, boolean isNew) {
			this.type = type;
			this.title = title;
			this.count = count;
			this.isnew = isNew;
		}
	}

	class MineAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<ListData> data;

		public MineAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		public ArrayList<ListData> getData() {
			// Created lazily, so getCount and getItem work even before init adds rows.
			if (data == null) {
				data = new ArrayList<ListData>();
			}
			return data;
		}

		@Override
		public int getCount() {
			return getData().size();
		}

		@Override
		public ListData getItem(int position) {
			return getData().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			HolderView holder = null;

			// A recycled view is reused only if it carries a holder tag; otherwise a fresh row is
			// inflated and tagged.
			if (contentView == null || contentView.getTag() == null) {
				contentView = inflater.inflate(R.layout.lv_item_mine, null);
				holder = new HolderView();
				holder.group = contentView.findViewById(R.id.group);
				holder.content = contentView.findViewById(R.id.content);
				holder.icon = (ImageView) contentView.findViewById(R.id.icon);
				holder.title = (TextView) contentView.findViewById(R.id.title);
				holder.count = (TextView) contentView.findViewById(R.id.count);
				contentView.setTag(holder);
			} else {
				holder = (HolderView) contentView.getTag();
			}
			final ListData data = getItem(position);

			// Type 0 rows show just the group view as a spacer; other rows show the content view
			// with their title.
			if (data.type == 0) {
				holder.group.setVisibility(View.VISIBLE);
				holder.content.setVisibility(View.GONE);
			} else {
				holder.group.setVisibility(View.GONE);
				holder.content.setVisibility(View.VISIBLE);
				holder.title.setText(data.title);
				holder.count.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
			}
			return contentView;
		}

	}

	/**
	 * Caches a row's child views in its tag so getView avoids repeated lookups.
	 */
	class HolderView {
		public View group;

		public View content;
		public ImageView icon;
		public TextView title;
		public TextView count;
	};
}
