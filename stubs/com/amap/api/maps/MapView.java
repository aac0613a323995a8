/* Stand-in for the AMap SDK, which is not served: plain types with the members the app calls, so its map screens run. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The map's view; no tiles are drawn. Its AMap tells it loaded when it resumes. */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() { return map; }
    /**
     * Empty here, while the SDK's onCreate sets up the map.
     */
    public void onCreate(Bundle savedInstanceState) { }
    public void onResume() { map.loaded(); }
    public void onPause() { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onDestroy() { map.clear(); }
}
