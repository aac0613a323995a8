/* Stand-in for the AMap SDK, which is not served: plain types with the members the app calls, so its map screens run. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;

    /**
     * type is dropped here; AMap's query keeps it.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String type) {
        this.point = point;
        this.radius = radius;
    }
}
