/*
 * Lets the user pick a city from three sources and returns the choice to the caller. onCreate
 * fills the nine latest-city slots, shows the cached city list at once, registers for
 * located-address broadcasts and asks the server for a fresh list. The handler replaces the list
 * and its cache, and the receiver records the located name. Both paths end in showLocalCity, which
 * offers the located city only when its name begins with a listed city's name. choose stores the
 * city, notifies DataObserver listeners, sets RESULT_OK and finishes.
 */
package com.jalrorex.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.UICity;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.serivce.LocationService;
import com.jalrorex.app.utils.DataObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chooses the current city: from the server's cities, the latest chosen ones, or the city the
 * device is in. Returns RESULT_OK once a city is chosen.
 */
public class LocationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Slot ids in display order. Entries from getLatest9Cities beyond these nine are never shown,
	 * and slots past the list's size are hidden.
	 */
	private static final int[] LATEST = {R.id.tv_lastcity1, R.id.tv_lastcity2, R.id.tv_lastcity3, R.id.tv_lastcity4,
			R.id.tv_lastcity5, R.id.tv_lastcity6, R.id.tv_lastcity7, R.id.tv_lastcity8, R.id.tv_lastcity9};
	/**
	 * Shared by the list, its adapter and localCity. Row i of the ListView is cities.get(i), which
	 * onItemClick relies on.
	 */
	private final List<UICity> cities = new ArrayList<UICity>();
	private ListView listView;
	private TextView tvLocalCity;
	/**
	 * Null until the first address broadcast arrives. showLocalCity uses null to tell "still
	 * locating" apart from "located but not listed".
	 */
	private String localCityName;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only a message with what 200 and arg1 1 carries a UICity[]. Any other message is
			// ignored and the cached list stays.
			if (msg.what == 200 && msg.arg1 == 1) {
				cities.clear();
				cities.addAll(Arrays.asList((UICity[]) msg.obj));
				// Refreshes the cache so the next opening starts from this list.
				ZrpApplication.setCacheHotCities((UICity[]) msg.obj);
				showCities();
			}
		}
	};

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// localCity compares this by prefix, so extra text after the city name still matches.
			localCityName = intent.getStringExtra("city");
			showLocalCity();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		((TextView) findViewById(R.id.tv1)).setText(R.string.txt_title_choosecity);
		listView = (ListView) findViewById(R.id.listview);
		tvLocalCity = (TextView) findViewById(R.id.tv_local_city);
		listView.setOnItemClickListener(this);
		tvLocalCity.setOnClickListener(this);
		findViewById(R.id.iv_left).setOnClickListener(this);

		ArrayList<UICity> latest = ZrpApplication.getLatest9Cities();
		findViewById(R.id.ll_latest_cities).setVisibility(latest.isEmpty() ? View.GONE : View.VISIBLE);
		for (int i = 0; i < LATEST.length; i++) {
			TextView tv = (TextView) findViewById(LATEST[i]);
			if (i < latest.size()) {
				tv.setText(latest.get(i).name);
				// The city is kept as the view's tag, and onClick treats any UICity-tagged view as
				// a choice.
				tv.setTag(latest.get(i));
				tv.setOnClickListener(this);
			} else {
				tv.setVisibility(View.GONE);
			}
		}
		// Cached cities show at once, before the server replies; the handler later clears and
		// replaces them.
		cities.addAll(ZrpApplication.getCacheHotCities());
		showCities();
		showLocalCity();
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, new IntentFilter(LocationService.ACTION_REGEO_ADDRESS));
		GetDataUtils.getCityList(this, handler, "http://203.0.113.10/server/server/city/list");
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	private void showCities() {
		List<String> names = new ArrayList<String>();
		for (UICity city : cities) {
			names.add(city.name);
		}
		// A new adapter is built each time, over names in the same order as cities.
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.lv_item_city, R.id.tv_city, names));
		// The located city may only now be in the list, so the label is worked out again.
		showLocalCity();
	}

	/** The located city, when the server serves it. */
	private UICity localCity() {
		for (UICity city : cities) {
			// Prefix match: a located "Shenzhen City" matches a listed "Shenzhen". The first match
			// in list order wins.
			if (localCityName != null && localCityName.startsWith(city.name)) {
				return city;
			}
		}
		return null;
	}

	private void showLocalCity() {
		UICity city = localCity();
		// Three outcomes: the matched city's name; pmt_getting_location while no name has arrived;
		// pmt_not_location once a name has arrived but no listed city matches.
		tvLocalCity.setText(city != null ? city.name : getString(localCityName == null ? R.string.pmt_getting_location : R.string.pmt_not_location));
	}

	private void choose(UICity city) {
		ZrpApplication.setCurrentCity(city);
		// Listeners are told before finishing, so screens below already see the new current city.
		DataObserver.getInstance().notifyALLL();
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		choose(cities.get(position));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_left) {
			finish();
		} else if (v.getId() == R.id.tv_local_city) {
			// Tapping the label while it shows a prompt does nothing.
			if (localCity() != null) {
				choose(localCity());
			}
		} else if (v.getTag() instanceof UICity) {
			choose((UICity) v.getTag());
		}
	}
}
