/*
 * Runs a background thread that asks the AMap location proxy for updates from the enabled gps and
 * lbs providers. It turns a plain Location callback into two app-wide broadcasts: one with the
 * coordinates and, after an asynchronous reverse geocode, one with the city and formatted address.
 * getInst lazily creates the single instance bound to the application context, and begin starts
 * its thread, whose run method keeps a Looper going so the callbacks can be delivered. The first
 * Location received removes the listener, and AMapLocation callbacks are only logged.
 */
package com.jalrorex.app.utils;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jalrorex.app.ZrpApplication;

public class AMapLocationGet extends Thread implements AMapLocationListener{

	/**
	 * Same string values as LocationGet's actions, so a receiver registered for either action gets
	 * broadcasts from both classes.
	 */
	public static final String ACTION_RECEIVED_LOCATION = "LocationGet.ACTION_RECEIVED_LOCATION";
	public static final String ACTION_REGEO_ADDRESS 	= "LocationGet.ACTION_REGEO_ADDRESS";
	private static final String TAG = "AMapLocationGet";
	
	private LocationManagerProxy locMan = null;
	private Context context;
	private static AMapLocationGet instance = null;
	/**
	 * The first call fixes the context and proxy for the rest of the process, so
	 * ZrpApplication.APP_CONTEXT must be set before then.
	 */
	public static AMapLocationGet getInst(){
		if(instance == null){
			instance = new AMapLocationGet();
			instance.context = ZrpApplication.APP_CONTEXT;
			instance.locMan = LocationManagerProxy.getInstance(instance.context);
		}
		return instance;
	}
	
	public void begin(){
		// start is called from the NEW or TERMINATED state; in any other state this only logs the
		// state.
		if(this.getState() == State.NEW || this.getState() == State.TERMINATED){
			Log.i(TAG,"thread begin: " + this.getState().toString());
			this.start();
		}else{
			Log.i(TAG,"thread state: " + this.getState().toString());
		}
	}
	
	@Override
	public void run(){
		super.run();
		if(locMan != null) {
			// Looper.prepare creates the message queue that Looper.loop runs below, which keeps
			// this thread inside run while location callbacks are pending.
			Looper.prepare();
			// getProviders(true) lists enabled providers only, and of those only gps and lbs are
			// subscribed, each with 1000 and 10 as time and distance thresholds, all reporting to
			// this listener.
			for(String pvd : locMan.getProviders(true)){ // only enabled
				if("gps".equals(pvd) ||
				   "lbs".equals(pvd))
				{
					locMan.requestLocationData(pvd, 1000, 10, this);
					Log.i(TAG,"requestLocationUpdates: " + pvd);
				}
				Log.i(TAG,"requestLocationUpdates: " + pvd);
			}
			//begin event loop.
			Looper.loop();
		} 
	}

	@Override
	public void onLocationChanged(Location location) {
		sendBroadcast(location);
		Log.i(TAG,"onLocationChanged: "+location.toString());
		locMan.removeUpdates(this);// 停止监听
	}

	@Override
	public void onProviderDisabled(String provider) {
		Log.i(TAG,"onProvider Disabled: "+provider);
	}

	@Override
	public void onProviderEnabled(String provider) {
		Log.i(TAG,"onProvider Enabled: "+provider);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.i(TAG,"onStatusChanged: "+provider);
	}

	@Override
	public void onLocationChanged(AMapLocation alocation) {
		Log.i(TAG,"AMapLocation: "+alocation);
		if(alocation != null) {
			Double geoLat = alocation.getLatitude();
			Double geoLng = alocation.getLongitude();
			String str = ("定位成功:(" + geoLng + "," + geoLat + ")"
					+ "\n精    度    :" + alocation.getAccuracy() + "米"
					+ "\n定位方式:" + alocation.getProvider() + "\n定位时间:"
					+ alocation.getTime());
			Log.i(TAG,"onLocationChanged: "+str);
		}
	}

	/**
	 * Sends longitude and latitude as lon and lat double extras with ACTION_RECEIVED_LOCATION,
	 * then starts the address lookup for the same point.
	 */
	private void sendBroadcast(Location loc){
		Intent intent = new Intent(ACTION_RECEIVED_LOCATION);
		intent.putExtra("lon", loc.getLongitude());
		intent.putExtra("lat", loc.getLatitude());
		context.sendBroadcast(intent);
		Log.i(TAG,"sendBroadcast:location");
		geocodeAddress(loc);
	}
	
	private void sendBroadcast(String city, String address)
	{
		Intent intent = new Intent(ACTION_REGEO_ADDRESS);
		intent.putExtra("city", city);
		intent.putExtra("address", address);
		context.sendBroadcast(intent);
		Log.i(TAG,"sendBroadcast:address");
	}
	
	public void geocodeAddress(Location loc){
		LatLonPoint latlon = new LatLonPoint(loc.getLatitude(), loc.getLongitude());
		// Reverse geocode around the point with radius 200 in autonavi coordinates; the result
		// comes back later through the listener, not as a return value.
		RegeocodeQuery query = new RegeocodeQuery(latlon, 200, "autonavi");
		GeocodeSearch search = new GeocodeSearch(context);
		search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override public void onRegeocodeSearched(RegeocodeResult result, int rCode){
				// Only result code 0 with a non-null formatted address is broadcast; any other
				// outcome is dropped silently, and the city extra may still be null.
				if(rCode == 0){
					if(result != null && result.getRegeocodeAddress() != null &&
					   result.getRegeocodeAddress().getFormatAddress() != null){
						sendBroadcast(result.getRegeocodeAddress().getCity(),
					                  result.getRegeocodeAddress().getFormatAddress());
					}
				}
			}
			@Override public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode){}
		});
		search.getFromLocationAsyn(query);
	}
}
