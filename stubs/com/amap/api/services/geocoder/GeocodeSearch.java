/* Stand-in for the AMap SDK, which is not served: plain types with the members the app calls, so its map screens run. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Reverse geocoding through the platform's Geocoder, answered on the main thread: 0 with the
 * address, or 27 when none could be had.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        RegeocodeResult result = null;
        try {
            // The platform Geocoder is asked on the calling thread, which waits for it, whereas
            // AMap's getFromLocationAsyn searches in the background; the query's radius is not
            // used.
            List<Address> found = new Geocoder(context).getFromLocation(query.point.latitude, query.point.longitude, 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                result = new RegeocodeResult(new RegeocodeAddress(a.getLocality(), a.getAddressLine(0)));
            }
        } catch (IOException e) {
            result = null;
        }
        final RegeocodeResult answer = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(answer, answer == null ? 27 : 0);
                }
            }
        });
    }
}
