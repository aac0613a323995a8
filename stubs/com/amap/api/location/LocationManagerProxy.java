/* Stand-in for the AMap SDK, which is not served: plain types with the members the app calls, so its map screens run. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Location updates from the device position of the system properties device.lat and device.lng,
 * one on request and then one each interval, on the main thread.
 */
public class LocationManagerProxy {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> updates = new ArrayList<Runnable>();

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public List<String> getProviders(boolean enabledOnly) {
        return Arrays.asList("lbs");
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        requestLocationData(provider, minTime, minDistance, listener);
    }

    public void requestLocationData(final String provider, final long minTime, float minDistance, final AMapLocationListener listener) {
        Runnable update = new Runnable() {
            public void run() {
                String lat = System.getProperty("device.lat");
                String lng = System.getProperty("device.lng");
                if (lat != null && lng != null) {
                    AMapLocation location = new AMapLocation(provider);
                    location.setLatitude(Double.parseDouble(lat));
                    location.setLongitude(Double.parseDouble(lng));
                    location.setTime(System.currentTimeMillis());
                    listener.onLocationChanged(location);
                }
                handler.postDelayed(this, Math.max(minTime, 1000));
            }
        };
        updates.add(update);
        handler.post(update);
    }

    /**
     * Every pending request is cancelled whatever listener is passed, whereas the SDK removes only
     * that listener's updates.
     */
    public void removeUpdates(AMapLocationListener listener) {
        for (Runnable update : updates) {
            handler.removeCallbacks(update);
        }
        updates.clear();
    }

    public void destory() {
        removeUpdates(null);
    }
}
