/*
 * Gets a device location through Android's LocationManager and publishes it as broadcasts: first
 * the coordinates, then the city and formatted address from an asynchronous AMap reverse geocode.
 * getInst lazily creates the single instance bound to the application context. getLocation in LAST
 * mode answers at once from cached fixes. NEW mode subscribes to GPS and delivers the fix later
 * through onLocationChanged, which unsubscribes after the first fix.
 */
package com.jalrorex.app.utils;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;

public class LocationGet implements LocationListener{
	
	private LocationManager locMan = null;
	private Location lastLoc = null;
	private Context context = null;
	
	/**
	 * Receivable action, in broadcast.
	 */
	public static final String ACTION_RECEIVED_LOCATION = "LocationGet.ACTION_RECEIVED_LOCATION";
	/**
	 * Both action strings equal AMapLocationGet's, so receivers for them also get that class's
	 * broadcasts.
	 */
	public static final String ACTION_REGEO_ADDRESS 	= "LocationGet.ACTION_REGEO_ADDRESS";
	
	/**
	 * Location get mode.
	 * @see #getLocation(Mode)
	 */
	public static enum Mode {
		LAST,
		NEW
	}
	
	private static LocationGet instance = null;
	public static LocationGet getInst(){
		if(instance == null){
			instance = new LocationGet();
			instance.context = ZrpApplication.APP_CONTEXT;
			instance.locMan = instance.getService();
		}
		return instance;
	}
	
	private LocationManager getService(){
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
	
	public boolean isGpsOn(){
		return locMan.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
		
	/**
	 * 
	 * @param mode
	 * @return LAST being null if failed to get last location directly.
	 */
	public Location getLocation(Mode mode){
		// locMan is null only when the system returned no location service; then nothing is
		// requested and null is returned.
		if(locMan == null){
			LogUtil.info("GPS Service fails.");
			return null;
		}
		// GPS being off only shows a toast; the lookup goes on, and LAST mode can still fall back
		// to the network provider.
		if(!locMan.isProviderEnabled(LocationManager.GPS_PROVIDER)){
			Toast.makeText(context, R.string.txt_service_off, Toast.LENGTH_SHORT).show();
		}
		
		if(mode == Mode.LAST) {
			// GPS's cached fix is preferred, with the network provider's used only when GPS has
			// none; a fix that is found is broadcast before it is returned.
			lastLoc = locMan.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if(lastLoc == null){
				lastLoc = locMan.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if(lastLoc != null){
				sendBroadcast(lastLoc);
			}
		}else{
			// Updates come every 100 ms with no distance threshold, on the calling thread's
			// Looper; the method returns the previous lastLoc at once, possibly null or stale, and
			// the new fix arrives by broadcast.
			locMan.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 0, this);
		}
		return lastLoc;
	}
	
	private void sendBroadcast(Location loc){
		Intent intent = new Intent(ACTION_RECEIVED_LOCATION);
		intent.putExtra("lon", loc.getLongitude());
		intent.putExtra("lat", loc.getLatitude());
		context.sendBroadcast(intent);
		geocodeAddress(loc);
	}
	
	private void sendBroadcast(String city, String address)
	{
		Intent intent = new Intent(ACTION_REGEO_ADDRESS);
		intent.putExtra("city", city);
		intent.putExtra("address", address);
		context.sendBroadcast(intent);
	}
	
	public void geocodeAddress(Location loc){
		LatLonPoint latlon = new LatLonPoint(loc.getLatitude(), loc.getLongitude());
		// Same reverse-geocode flow as AMapLocationGet: radius 200, autonavi coordinates, and only
		// result code 0 with a formatted address leads to ACTION_REGEO_ADDRESS.
		RegeocodeQuery query = new RegeocodeQuery(latlon, 200, "autonavi");
		GeocodeSearch search = new GeocodeSearch(context);
		search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override public void onRegeocodeSearched(RegeocodeResult result, int rCode){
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
	
	@Override
	public void onLocationChanged(Location location) {
		// Keeps the fix as lastLoc for the next NEW call to return, removes the listener so only
		// one update is handled, then broadcasts it.
		lastLoc = location;
		locMan.removeUpdates(this);// 停止监听
		sendBroadcast(location);
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
		// ignore
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// ignore
	}
}
