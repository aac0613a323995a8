/*
 * Shows the stores of the current city as map markers and opens a store's details when its info
 * window is tapped. onCreate sets up the MapView, centres on the last known position if there is
 * one, and requests the store list. The handler then replaces all markers with the stores from the
 * reply. The Activity lifecycle calls are forwarded to the MapView.
 */
package com.jalrorex.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.PostBodyMap;
import com.jalrorex.app.content.UIMapNear;
import com.jalrorex.app.engine.GetDataUtils;

import java.util.ArrayList;

/**
 * The stores of the current city on a map around the last position; a store's window opens it.
 */
public class DiscoverMapActivity extends BaseActivity implements View.OnClickListener, AMap.OnInfoWindowClickListener {
	private MapView mapView;
	private AMap aMap;

	private final Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Only a successful reply redraws; clear removes earlier markers before the new ones
			// are added.
			if (msg.what == 417 && msg.arg1 == 1) {
				aMap.clear();
				for (UIMapNear store : (ArrayList<UIMapNear>) msg.obj) {
					// Each marker's period carries the store id, and onInfoWindowClick reads it
					// back.
					aMap.addMarker(new MarkerOptions().position(new LatLng(store.lat, store.lng))
							.title(store.name).snippet(store.description).period(store.id));
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		findViewById(R.id.dicovermap_back).setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.map);
		// The MapView must receive onCreate with the saved state before getMap is used.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.setOnInfoWindowClickListener(this);

		PostBodyMap body = new PostBodyMap();
		// The city id is narrowed to short for the request body.
		body.cityId = (short) ZrpApplication.getCurrentCity().id;
		// Without a known location, the camera keeps its default position and the request carries
		// no coordinates.
		if (ZrpApplication.getLastLocation() != null) {
			body.lat = ZrpApplication.getLastLocation().getLatitude();
			body.lng = ZrpApplication.getLastLocation().getLongitude();
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(body.lat, body.lng), 15, 0, 0)));
		}
		body.rootCategoryId = 0;
		body.sencondCategoryId = 0;
		GetDataUtils.getMapData(this, handler, "http://203.0.113.10/server/server/map/store/list", new Gson().toJson(body));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// The MapView is paused and destroyed before the activity's own callbacks run, the reverse
		// of onResume.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		Intent intent = new Intent(this, StoreDetailActivity.class);
		intent.putExtra("StoreId", marker.getPeriod());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Only the back view has this listener, so any click closes the screen.
		finish();
	}
}
