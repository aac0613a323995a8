/* Stand-in for the Baidu location SDK, which is not served. The device position comes from the
 * system properties device.lat, device.lng, device.city and device.address. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the device position to its listeners on the main thread once started, and again every
 * scan span while it runs.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        public void run() {
            BDLocation location = currentLocation();
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(scan);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    /** The position the device setting gives, or a failed fix (62) when it gives none. */
    static BDLocation currentLocation() {
        String lat = System.getProperty("device.lat");
        String lng = System.getProperty("device.lng");
        if (lat == null || lng == null) {
            return new BDLocation(62, 0, 0, null, null);
        }
        // The values pass through as set, whatever coorType the option asks for, whereas Baidu's
        // client reports its fixes in that coordinate system.
        return new BDLocation(61, Double.parseDouble(lat), Double.parseDouble(lng),
                System.getProperty("device.city"), System.getProperty("device.address"));
    }
}
