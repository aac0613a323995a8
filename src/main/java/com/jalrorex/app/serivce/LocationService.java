/*
 * Runs the Baidu location client as a started service, requesting a GPS-enabled fix with full
 * address every 10 seconds. Each usable fix is broadcast as city and address under
 * ACTION_REGEO_ADDRESS, and its BD-09 coordinates are converted and stored as the application's
 * last location. sendBroadcast(Location) instead broadcasts raw coordinates under
 * ACTION_RECEIVED_LOCATION and starts an asynchronous AMap reverse geocode. That geocode's answer
 * is rebroadcast through the same city/address path. The client lives from onCreate until
 * onDestroy stops it.
 */
package com.jalrorex.app.serivce;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalrorex.app.ZrpApplication;

public class LocationService extends Service {
	public static final String ACTION_RECEIVED_LOCATION = "LocationGet.ACTION_RECEIVED_LOCATION";
	public static final String ACTION_REGEO_ADDRESS = "LocationGet.ACTION_REGEO_ADDRESS";
	public LocationClient mLocationClient = null;
	public MyLocationListenner myListener = new MyLocationListenner();

	@Override
	public void onCreate() {
		// The listener and options must be in place before initLocation calls start, so the first
		// request already uses them.
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(myListener);
		setLocationOption();
		initLocation();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (null != mLocationClient) {
			// Stopping the client ends the periodic 10-second requests; a null check covers a
			// service destroyed before onCreate finished.
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind; the service is used only through start and
		// stop.
		return null;
	}

	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(final BDLocation location) {
			// Fixes with latitude below 10 degrees are dropped, so a zero latitude from an empty
			// fix produces neither a broadcast nor a stored location.
			if (location == null || location.getLatitude() < 10)
				return;
			Log.d("定位类型：", location.getLocType() + "");

			sendBroadcast(location.getCity(), location.getAddrStr());
			// The arguments go latitude first, matching bd_decrypt's parameter order.
			bd_decrypt(location.getLatitude(), location.getLongitude());
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		// Requesting bd09ll makes the listener receive BD-09 latitude/longitude, which is the
		// frame bd_decrypt expects as input.
		option.setCoorType("bd09ll");
		// The scan span is in milliseconds, so 10000 gives one fix about every 10 seconds.
		option.setScanSpan(10000);
		mLocationClient.setLocOption(option);
	}

	public void initLocation() {
		mLocationClient.start();
	}

	/**
	 * 发送当前坐标广播
	 */
	private void sendBroadcast(Location loc) {

		Intent intent = new Intent(ACTION_RECEIVED_LOCATION);
		intent.putExtra("lon", loc.getLongitude());
		intent.putExtra("lat", loc.getLatitude());
		sendBroadcast(intent);

		geocodeAddress(loc);

	}

	/**
	 * 发送当前地址广播
	 *
	 */
	private void sendBroadcast(String city, String address) {

		Intent intent = new Intent(ACTION_REGEO_ADDRESS);
		intent.putExtra("city", city);
		intent.putExtra("address", address);
		sendBroadcast(intent);

		Log.i("devlog","address:"+city+","+address);

	}

	public void geocodeAddress(Location loc) {

		LatLonPoint latlon = new LatLonPoint(loc.getLatitude(),
				loc.getLongitude());

		// Asks AMap for addresses within 200 metres of the point, with the point given in AMap's
		// coordinate system.
		RegeocodeQuery query = new RegeocodeQuery(latlon, 200, GeocodeSearch.AMAP);

		GeocodeSearch geoCode  = new GeocodeSearch(this);

		geoCode.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

				// Only result code 0 counts as success, and the broadcast also needs a non-null
				// formatted address; otherwise nothing is sent.
				if (i == 0) {
					if (regeocodeResult != null
							&& regeocodeResult.getRegeocodeAddress() != null
							&& regeocodeResult.getRegeocodeAddress().getFormatAddress()
							!= null) {
						sendBroadcast(regeocodeResult.getRegeocodeAddress().getCity(), regeocodeResult.getRegeocodeAddress().getFormatAddress());
					}}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

			}
		});

		geoCode.getFromLocationAsyn(query);
	}

	/**
	 * Pi scaled by 3000/180, used as the frequency factor of both small sine and cosine
	 * corrections below.
	 */
	double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

	// Converts Baidu BD-09 coordinates to GCJ-02 and stores them as the last location
	void bd_decrypt(double bd_lat, double bd_lon) {
		// Removes the fixed offsets first, e.g. BD-09 (39.915, 116.4135) becomes y = 39.909, x =
		// 116.407. The point is then turned into radius z and angle theta, nudged slightly, and
		// turned back into latitude and longitude.
		double x = bd_lon - 0.0065, y = bd_lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);

		Location newLoc = new Location("");
		newLoc.setLatitude(z * Math.sin(theta));
		newLoc.setLongitude(z * Math.cos(theta));

		// Overwrites the shared last location on every accepted fix, about every 10 seconds.
		ZrpApplication.setLastLocation(newLoc);
	}
}
