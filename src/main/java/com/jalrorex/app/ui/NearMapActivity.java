/*
 * Shows nearby stores as map markers, filtered by a two-level category picker. getData and
 * getNewData post a JSON PostBodyMap through GetDataUtils with the shared handler. The handler
 * passes store lists to updateMap and category arrays to updateCategory, which rebuilds the two
 * picker lists. A new request is sent when the camera ends more than 480 m from lastlatlng, on
 * refresh, on a sub-category tap, or on the "all" row. Location fixes drive the my-location dot
 * and latlng. The lists mapdata, markerOptionlst and list share one index order, and render
 * depends on that order.
 */
package com.jalrorex.app.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.Category;
import com.jalrorex.app.content.PostBodyMap;
import com.jalrorex.app.content.UIMapNear;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.engine.image.CacheObject;
import com.jalrorex.app.utils.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * The activity registers itself as every listener it needs: list row clicks, view clicks, the
 * map's location source, location updates, map load, camera, marker and info-window callbacks, and
 * the info-window view adapter.
 */
public class NearMapActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		LocationSource, AMapLocationListener,AMap.OnMarkerClickListener,AMap.OnInfoWindowClickListener,
		AMap.OnMarkerDragListener,AMap.OnMapLoadedListener,View.OnClickListener,AMap.InfoWindowAdapter,AMap.OnCameraChangeListener{

	private MapView mapView;
    private AMap aMap;
    /**
     * Set in activate and cleared in deactivate; onLocationChanged forwards fixes only while this
     * is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created in setMyLocationStyle; deactivate destroys it and sets it to null, and activate then
     * makes a new one.
     */
    private LocationManagerProxy mAMapLocationManager;
	/**
	 * Holds both category lists; it is hidden after every data request and toggled by the category
	 * text.
	 */
	private LinearLayout llcate;//类别
	private ListView listType1;
	private ListView listType2;
	private TypeAdapter adapterType1;
	private TypeAdapter adapterType2;

	/**
	 * Ids of the chosen top and sub category; 0 means no filter, which is also the id of each
	 * "all" row, and TypeAdapter highlights rows by these ids.
	 */
	private int curTopClassId;
	private int curSubClassId;
	// 记录点击的分类index
	private int curClickTopIndex;
	
	private TextView categorytext;
	private ImageView imageback;
	private ImageView imgreset;//定位第一个
	private ImageView imgrefresh;//重新获取
	private ImageView imgarrow;
	
	/**
	 * Latest category array from the server; it stays null until the first category response
	 * arrives.
	 */
	private Category[] categories;
	//第一次加载的类型
	private int firstcate, secondcate;
	
	/**
	 * Markers returned by addMarkers, in the same order as mapdata, so index i in both refers to
	 * the same store; it stays null until the first store list is drawn.
	 */
	private  ArrayList<com.amap.api.maps.model.Marker> list;
	
	/**
	 * Stores from the latest map response; it is replaced whole on each updateMap.
	 */
	private ArrayList<UIMapNear> mapdata = new ArrayList<UIMapNear>();
	
	/**
	 * Buffer of marker options, cleared before each rebuild so old stores are not added again.
	 */
	private ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();;
	
	/**
	 * Centre of the last location-based request; the 480 m camera test and the refresh and
	 * sub-category requests all use it.
	 */
	private LatLng lastlatlng;
	/**
	 * Latest device position, from location fixes or seeded in onMapLoaded; addMarkersToMap draws
	 * the own-position marker here.
	 */
	private LatLng latlng;
	
    /**
     * The handler is built on the UI thread, so results posted by GetDataUtils update views there.
     * arg1 == 1 is treated as success, and any exception from the cast or the update is swallowed,
     * so a bad payload leaves the screen as it was.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // The payload is cast to Category[] and rebuilds the picker lists.
            case 112:
                if (msg.arg1 == 1) {
                    try {
                        Category[] result = (Category[]) msg.obj;
                        updateCategory(result);
                    } catch (Exception e) {
                    }
                }
                break;
            // The payload is handed to updateMap, which casts it to a store list.
            case 417:
                if (msg.arg1 == 1) {
                    try {
                        updateMap(msg.obj);
                    } catch (Exception e) {
                    }
                }
                break;
            }
        };
    };

	/**
	 * Order matters here: the extras must be read before initData sends them, views must be found
	 * before mapView.onCreate, and mapView.onCreate must run before initData calls getMap.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_map);
		// A missing extra gives 0, the same value the "all categories" row uses, so the first load
		// is then unfiltered.
		firstcate = getIntent().getIntExtra("firsttype", 0);
		secondcate = getIntent().getIntExtra("secondtype", 0);
		findViews();
		mapView.onCreate(savedInstanceState);
		bindListener();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void bindListener() {
		listType1.setOnItemClickListener(this);
		listType2.setOnItemClickListener(this);
		categorytext.setOnClickListener(this);
		imgreset.setOnClickListener(this);
		imageback.setOnClickListener(this);
		imgrefresh.setOnClickListener(this);
		imgarrow.setOnClickListener(this);
	}
	
	private void findViews() {
		mapView = (MapView) findViewById(R.id.near_map);
		llcate = (LinearLayout)findViewById(R.id.ll_lv);
    	categorytext = (TextView)findViewById(R.id.txt_category);
    	imageback = (ImageView)findViewById(R.id.nearmap_back);
    	imgreset = (ImageView)findViewById(R.id.reset_location);
    	imgrefresh = (ImageView)findViewById(R.id.refresh);
    	imgarrow = (ImageView)findViewById(R.id.nearmap_right);
		listType1 = (ListView)findViewById(R.id.listType1);
		listType2 = (ListView)findViewById(R.id.listType2);
	}
	
	/**
	 * Sets up both adapters, configures the map once, centres it on the last known location, and
	 * sends the first request with the categories from the intent.
	 */
	private void initData() {
		adapterType1 = new TypeAdapter(getLayoutInflater(), true);
		listType1.setAdapter(adapterType1);
		adapterType2 = new TypeAdapter(getLayoutInflater(), false);
		listType2.setAdapter(adapterType2);
		if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
		if(ZrpApplication.getLastLocation() != null){
			lastlatlng = new LatLng(ZrpApplication.getLastLocation().getLatitude(), ZrpApplication.getLastLocation().getLongitude());
        	// Setting lastlatlng here means the camera move that follows measures 0 m in
        	// onCameraChangeFinish, so it does not trigger a second request.
        	aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(lastlatlng, 18, 0,30)));
		}
		getData(firstcate,secondcate);
	}
	
	/**
	 * The drag listener is implemented but not registered, so the drag callbacks below stay idle.
	 */
	private void setUpMap() {
		setMyLocationStyle();
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnCameraChangeListener(this);
    }
	
	private void setMyLocationStyle(){
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
		.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
		myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
		myLocationStyle.strokeWidth(5.0f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(myLocationStyle);
		// A proxy is created here so activate finds one ready when the location layer is enabled
		// just below.
		mAMapLocationManager = LocationManagerProxy.getInstance(this);
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
	}
	
	/**
	 * Wipes the previous result (three lists plus every map overlay) before drawing the new
	 * stores. obj must be an ArrayList of UIMapNear; any other type throws here and the handler
	 * swallows the exception.
	 */
	private void updateMap(Object obj){
		if(mapdata != null && mapdata.size()>0){
			mapdata.clear();
		}
		if(list != null && list.size()>0){
			list.clear();
		}
		if(markerOptionlst != null && markerOptionlst.size()>0){
			markerOptionlst.clear();
		}
		// This also removes the own-position marker; addMarkersToMap adds it back if latlng is
		// known.
		aMap.clear();
		mapdata = (ArrayList<UIMapNear>)obj;
		addMarkersToMap(mapdata);// 往地图上添加marker
	}
	
	/**
	 * 在地图上添加marker
	 * @param nearmap 数据
	 */
	private void addMarkersToMap(ArrayList<UIMapNear> nearmap) {
		// 加个图标，显示当前位置
		if (latlng != null)
				aMap.addMarker(new MarkerOptions()
							.position(latlng)
							.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
									.decodeResource(getResources(), R.drawable.location_marker)))
							.perspective(true));
		// With null data the loop is skipped and only the own-position marker is drawn.
		int count = nearmap == null ? 0 : nearmap.size();
		for (int index = 0; index < count; index++) {
			// 位置
			LatLng lag = new LatLng(nearmap.get(index).lat, nearmap.get(index).lng);
			MarkerOptions markerOptions = new MarkerOptions();
			try {
				// The icon is taken from the SD-card image cache, keyed by the server prefix plus
				// the store's relative icon path. A cache miss or any exception while decoding
				// falls back to the default map icon.
				CacheObject<String> cache = ZrpApplication.ImageSDCardCache.get("http://203.0.113.10/server"+nearmap.get(index).rootMapIconURL);
				if(cache == null){
					markerOptions.icon(BitmapDescriptorFactory
									.fromBitmap(BitmapFactory.decodeResource(
											getResources(), R.drawable.map_default_icon)));
				}else{
					markerOptions.icon(BitmapDescriptorFactory
									.fromBitmap(BitmapFactory.decodeFile(cache.getData())));
				}
			} catch (Exception e) {
				markerOptions.icon(BitmapDescriptorFactory
						.fromBitmap(BitmapFactory.decodeResource(
								getResources(), R.drawable.map_default_icon)));
			}
			markerOptions
					.position(lag)
					.title(nearmap.get(index).name)
					.snippet(nearmap.get(index).description)
					.period(nearmap.get(index).id)
					.perspective(true);
			markerOptions.setFlat(true);
			markerOptionlst.add(markerOptions);
		}
		// The markers come back in options order, which keeps list index i matched to mapdata
		// index i.
		list = aMap.addMarkers(markerOptionlst, false);
	}
	
	private void updateCategory(Category[] result) {
        categories = result;
        showTopTypeData();
    }
	
	/**
	 * Sends the request around the app's last known location. If none exists, lat and lng keep
	 * PostBodyMap's defaults.
	 */
	private void getData(int firstcate,int secondcate) {
		String absurl = "http://203.0.113.10/server/server/map/store/list";
		PostBodyMap body = new PostBodyMap();
		// The narrowing cast keeps only the low 16 bits, so a city id above 32767 would be sent as
		// a different value.
		body.cityId = (short)ZrpApplication.getCurrentCity().id;
		if(ZrpApplication.getLastLocation() != null){
			body.lat = ZrpApplication.getLastLocation().getLatitude();
			body.lng = ZrpApplication.getLastLocation().getLongitude();
		}
		body.rootCategoryId = firstcate;
		body.sencondCategoryId = secondcate;
		GetDataUtils.getMapData(this, handler, absurl, new Gson().toJson(body));
		llcate.setVisibility(View.GONE);
	}
	
	/**
	 * Same request as getData, but the position comes from the caller: the camera centre, or
	 * lastlatlng on refresh and sub-category picks. A null position leaves lat and lng at their
	 * defaults.
	 */
	private void getNewData(int firstcate,int secondcate,LatLng lag) {
		String absurl = "http://203.0.113.10/server/server/map/store/list";
		PostBodyMap body = new PostBodyMap();
		body.cityId = (short)ZrpApplication.getCurrentCity().id;
		if(lag != null){
			body.lat = lag.latitude;
			body.lng = lag.longitude;
		}
		body.rootCategoryId = firstcate;
		body.sencondCategoryId = secondcate;
		GetDataUtils.getMapData(this, handler, absurl, new Gson().toJson(body));
		llcate.setVisibility(View.GONE);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch (parent.getId()) {
			case R.id.listType1:
				afterClickedTopTypes(position);
				break;
			case R.id.listType2:
				afterClickedSubTypes(position);
				// Redraws the sub list so the highlight follows the new curSubClassId.
				adapterType2.notifyDataSetChanged();
				break;
			}
	}
	
	/**
	 * 展示第一级数据
	 */
	private void showTopTypeData() {
		// Row 0 of the top list is "all classes" with id 0, so category i sits at row i+1. For
		// example, if curTopClassId equals categories[2].id, index becomes 3 and
		// showSubTypeData(3) fills that row's sub list.
		adapterType2.getData().clear();
		adapterType2.notifyDataSetChanged();
		// The sub list is empty again, so showSubTypeData must rebuild it even for the same row.
		curClickTopIndex = 0;
		listType2.setVisibility(View.VISIBLE);
		adapterType1.getData().clear();
		adapterType1.getData().add(
				new TypeData(0, getString(R.string.txt_item_allclass), TypeAdapter.TYPE_IMG,
						""));
		// 默认没有显示第二级
		int index = 0;
		if (categories != null) {
			for (int i = 0; i < categories.length; i++) {
				adapterType1.getData().add(
						new TypeData(categories[i].id, categories[i].name,
								TypeAdapter.TYPE_IMG, categories[i].iconURL));
				if (curTopClassId == categories[i].id) {
					index = i + 1;
				}
			}
		}
		adapterType1.notifyDataSetChanged();
		// Index 0 means no top category is chosen, or the chosen one is no longer in the response,
		// so the sub list stays empty.
		if (index > 0) {
			showSubTypeData(index);
		}
	}

	/**
	 * 展示二级数据
	 */
	private void showSubTypeData(int index) {
		// Nothing is rebuilt when the same row is tapped again, because its sub list is already
		// shown. Otherwise the sub list becomes an "all" row with id 0, followed by the sub
		// categories of the top category whose id matches the tapped row.
		if (index != curClickTopIndex) {
			curClickTopIndex = index;
			adapterType2.getData().clear();
			if (categories != null) {
				if (curClickTopIndex > 0) {
					adapterType2.getData().add(
							new TypeData(0, getString(R.string.txt_item_all),
									TypeAdapter.TYPE_NOIMG, ""));
				}
				// The id is read from the adapter row rather than by array index, because row 0 is
				// the extra "all" row.
				int pId = adapterType1.getItem(curClickTopIndex).id;
				for (int i = 0; i < categories.length; i++) {
					if (categories[i].id == pId) {
						if (categories[i].secondCategories != null) {
							for (int j = 0; j < categories[i].secondCategories.length; j++) {
								adapterType2.getData().add(
										new TypeData(
												categories[i].secondCategories[j].id,
												categories[i].secondCategories[j].name,
												TypeAdapter.TYPE_NOIMG, null));
							}
							// A match that has sub categories keeps scanning, so a repeated id
							// would append more rows; a match with no sub categories stops the
							// search.
							continue;
						}
						break;
					}
				}
			}
			adapterType2.notifyDataSetChanged();
		}
	}
	
	/**
	 * Tapping row 0 clears every selection and reloads the unfiltered list. Any other row only
	 * fills the sub list, and no request is sent until a sub row is picked.
	 */
	private void afterClickedTopTypes(int position) {
		if (position <= 0) {
			// 全部分类
			curClickTopIndex = 0;
			curTopClassId = 0;
			curSubClassId = 0;
			adapterType2.getData().clear();
			adapterType2.notifyDataSetChanged();
			firstcate = 0;
			secondcate = 0;
			getData(firstcate,secondcate);
		} else {
			showSubTypeData(position);
		}

		// Redraws the top list so the highlight moves to the tapped row.
		adapterType1.notifyDataSetChanged();
	}
	
	/**
	 * The top id comes from the highlighted top row and the sub id from the tapped row. A sub id
	 * of 0, from the "all" row, asks for the whole top category. The request is centred on
	 * lastlatlng, and the filters are saved for later refreshes.
	 */
	private void afterClickedSubTypes(int position) {
		curTopClassId = adapterType1.getData().get(curClickTopIndex).id;
		curSubClassId = adapterType2.getData().get(position).id;
        String typeName;
        if (curSubClassId > 0) {
			typeName = adapterType2.getData().get(position).className;
		} else {
			typeName = adapterType1.getData().get(curClickTopIndex).className;
		}
        firstcate = curTopClassId;
        secondcate = curSubClassId;
        getNewData(curTopClassId,curSubClassId,lastlatlng);
        imgarrow.setImageResource(R.drawable.map_arrow_down);
	}
    
	/**
	 * These no-op overrides satisfy the location listener interface; fixes are handled by the
	 * AMapLocation overload.
	 */
	@Override
	public void onLocationChanged(Location location) {}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	
	/**
	 * Both info-window callbacks inflate their own layout and fill it through render.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		View view = getLayoutInflater().inflate(R.layout.custom_info_contents,null);
		render(marker, view);
		return view;
	}
	
	@Override
	public View getInfoWindow(Marker marker) {
		View view = getLayoutInflater().inflate(R.layout.custom_info_window,null);
		render(marker, view);
		return view;
	}
	
	/** 
	 * 自定义infowinfow窗口 
	 */  
	public void render(Marker marker, View view) {
		ImageView imgicon = ((ImageView)view.findViewById(R.id.badge));
		// Finds the tapped marker's index in list and loads the icon of the store at the same
		// index in mapdata, which relies on the two lists sharing one order.
		for(int i = 0; i<list.size();i++){
			Marker mar = list.get(i);
			if(marker.equals(mar)){
				ImageLoaderUtil.displayImage("http://203.0.113.10/server"+mapdata.get(i).iconURL, imgicon);
			}
		}
		
        String title = marker.getTitle();  
        TextView titleUi = ((TextView) view.findViewById(R.id.title));  
        // The title is shown at size 15 and the snippet at size 10 only when present; a missing
        // value is shown as empty text.
        if (title != null) {  
            titleUi.setText(title);
            titleUi.setTextSize(15);
        } else {  
        	titleUi.setText("");  
        }  
        String snippet = marker.getSnippet();  
        TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));  
        if (snippet != null) { 
            snippetUi.setTextSize(10);
        	snippetUi.setText(snippet);  
        } else {  
        	snippetUi.setText("");  
        } 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nearmap_back:
			finish();
			break;
		case R.id.txt_category:
			// Opening the panel fetches categories for the current city every time. The response
			// rebuilds both lists through the handler, and the fetch is skipped when there is no
			// current city.
			if(llcate.getVisibility() == View.VISIBLE){
				llcate.setVisibility(View.GONE);	
				imgarrow.setImageResource(R.drawable.map_arrow_down);
			}else{
				imgarrow.setImageResource(R.drawable.map_arrow_up);
				llcate.setVisibility(View.VISIBLE);
				if(ZrpApplication.getCurrentCity() != null){
							String absUrl = "http://203.0.113.10/server/server/store/category/list/"
									+ZrpApplication.getCurrentCity().id;
							GetDataUtils.getCategory(this, handler, absUrl);
				}
			}
			break;
		case R.id.reset_location:
			// The camera moves to lastlatlng itself, so onCameraChangeFinish sees 0 m and does not
			// send a new request.
			if(ZrpApplication.getLastLocation() != null){
				lastlatlng = new LatLng(ZrpApplication.getLastLocation().getLatitude(), ZrpApplication.getLastLocation().getLongitude());
				aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(lastlatlng, 18, 0,30)));
			}
			break;
		case R.id.refresh:
			// Refresh works only after a store list has been drawn. It reloads the saved filters
			// around lastlatlng, clearing the markers first.
			if(aMap != null && list != null){
				aMap.clear();
				list.clear();
				markerOptionlst.clear();
				getNewData(firstcate,secondcate,lastlatlng);
			}
			break;
		}
	}

	/**
	 * latlng is seeded from the last known location only when no fix has arrived yet; the zoom is
	 * set to 18 in either case.
	 */
	@Override
	public void onMapLoaded() {
		Log.e("test", "maploaded");
		if(latlng == null){
			if(ZrpApplication.getLastLocation() != null){
				latlng = new LatLng(ZrpApplication.getLastLocation().getLatitude(), ZrpApplication.getLastLocation().getLongitude());
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
			}
		}
		aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) { }

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		Log.e("test", "onCameraChangeFinish");
		// 移动超过480米才重新获取数据
		if(cameraPosition.target != null){
			// A request is sent on the first camera stop, or when the new centre is over 480 m
			// from the last request point. For example, a stop 500 m away updates lastlatlng and
			// reloads, while a stop 300 m away does nothing and the next move is still measured
			// from the old point.
			if(lastlatlng == null || (AMapUtils.calculateLineDistance(cameraPosition.target, lastlatlng)>480)){
				lastlatlng = cameraPosition.target;
				getNewData(firstcate,secondcate,lastlatlng);
			}
		}
	}

	@Override
	public void onMarkerDrag(Marker marker) {}

	@Override
	public void onMarkerDragEnd(Marker marker) {}

	@Override
	public void onMarkerDragStart(Marker marker) {}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Opens the detail screen with the store id that addMarkersToMap stored in the marker's
		// period.
		Intent intent = new Intent(this, StoreDetailActivity.class);
		intent.putExtra("StoreId", marker.getPeriod());
		startActivity(intent);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves the map's default marker-click handling in place.
		return false;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Fixes are ignored after deactivate; otherwise each fix moves the my-location dot and
		// updates latlng for the next marker rebuild.
		if (mListener != null && location != null) {
            mListener.onLocationChanged(location);// 显示系统小蓝点
            latlng = new LatLng(location.getLatitude(), location.getLongitude());
		}
	}	
	
	/**
	 * One row of either category list; id 0 marks an "all" row.
	 */
	class TypeData {
		public int id;
		public String className;
		
		// TypeAdapter.TYPE_TEXT TypeAdapter.TYPE_IMG
		public int type;
		// type=IMG,才会有此值
		public String iconPath;

		public TypeData(int id, String txt, int type, String iconPath) {
			this.id = id;
			this.type = type;
			this.className = txt;
			this.iconPath = iconPath;
		}
	}
	
	/**
	 * Cached child views of a row, stored as the row view's tag so getView avoids repeated
	 * lookups.
	 */
	class HolderType {
		public TextView name;
		public ImageView icon;
		public ImageView arrow;
	}
	
	/**
	 * One adapter serves both lists; isTop only picks which selection rule drives the row
	 * highlight.
	 */
	class TypeAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList<TypeData> data;
		// isTop=true 表示第一级
		private boolean isTop = true;

		public static final int TYPE_IMG = 1;
		public static final int TYPE_TEXT = 2;
		public static final int TYPE_NOIMG = 4;
		
		public TypeAdapter(LayoutInflater inflater, boolean isTop) {
			this.inflater = inflater;
			this.isTop = isTop;
		}

		/**
		 * The list is created on first use; callers change it directly and then call
		 * notifyDataSetChanged.
		 */
		public ArrayList<TypeData> getData() {
			if (data == null) {
				data = new ArrayList<TypeData>();
			}
			return data;
		}

		@Override
		public int getCount() {
			return getData().size();
		}

		@Override
		public TypeData getItem(int position) {
			return getData().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			HolderType holder;
			// A recycled row is reused only if it carries a holder tag; otherwise a new row is
			// inflated.
			if (v == null || v.getTag() == null) {
				v = inflater.inflate(R.layout.lv_item_text, null);
				holder = new HolderType();
				holder.name = (TextView) v.findViewById(R.id.tv_text);
				holder.icon = (ImageView) v.findViewById(R.id.iv_icon);
				holder.arrow = (ImageView) v.findViewById(R.id.iv_arrow);
				v.setTag(holder);
			} else {
				holder = (HolderType) v.getTag();
			}

			TypeData data = getItem(position);
			holder.name.setText(data.className);

			// TYPE_IMG rows show the server icon, TYPE_TEXT rows show the arrow, and every other
			// type, TYPE_NOIMG included, shows neither.
			if (data.type == TYPE_IMG) {
				holder.icon.setVisibility(View.VISIBLE);
				holder.arrow.setVisibility(View.GONE);
				ImageLoaderUtil.displayImage("http://203.0.113.10/server"+data.iconPath, holder.icon);
			} else if (data.type == TYPE_TEXT) {
				holder.icon.setVisibility(View.GONE);
				holder.arrow.setVisibility(View.VISIBLE);
			} else {
				holder.icon.setVisibility(View.GONE);
				holder.arrow.setVisibility(View.GONE);
			}
			// Top rows are highlighted by the tapped row index when one is set, otherwise by
			// curTopClassId; sub rows are highlighted by curSubClassId. After tapping "all", both
			// values are 0, so the top row with id 0 and any sub row with id 0 are highlighted.
			if (isTop) {
				if (curClickTopIndex > 0) {
					v.setBackgroundColor(curClickTopIndex == position ? 0xffe8e8e8
							: 0x00000000);
				} else {
					v.setBackgroundColor(curTopClassId == data.id ? 0xffe8e8e8
							: 0);
				}
			} else {
				v.setBackgroundColor(curSubClassId == data.id ? 0xffe8e8e8 : 0);
			}

			return v;
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// MapView must receive each activity lifecycle event to manage its rendering and
		// resources.
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map view stores its own state in the same bundle the activity saves.
		mapView.onSaveInstanceState(outState);
	}
	
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * The map calls this once the location layer is enabled in setMyLocationStyle. It stores the
	 * dot listener and starts updates, recreating the proxy if deactivate destroyed it.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		mListener = listener;
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(this);
		}
		// 第一个参数是定位provider，第二个参数时间间隔是2000毫秒，第三个参数距离间隔单位是米，第四个参数是定位监听者
		mAMapLocationManager.requestLocationUpdates(
				"lbs", 2000, 10, this);
	}

	/**
	 * Stops updates and destroys the proxy, then sets it to null so a later activate builds a
	 * fresh one.
	 */
	@Override
	public void deactivate() {
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destory();
		}
		mAMapLocationManager = null;
	}

}
