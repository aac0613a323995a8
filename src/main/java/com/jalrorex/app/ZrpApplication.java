/*
 * Sets up the app process and holds its shared state: screen size, a preferences store, the
 * signed-in user, the current and recent cities, the last location, and image caches. onCreate
 * must run before the static helpers, because doInit sets APP_CONTEXT and APP_PREFERENCE, which
 * most of them dereference. Push setup registers a click handler that parses "key=value" payloads
 * into activity launches. It also registers message handlers that toast custom messages, build a
 * custom layout for builder id 1, and treat messages that arrive while in the foreground as
 * clicks. Image loading is configured twice, through the in-app ImageCache and through the
 * universal image loader singleton.
 */
package com.jalrorex.app;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zalroro.common.util.FileUtil;
import com.common.CommonUtils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;
import com.jalrorex.app.content.PhoneInfo;
import com.jalrorex.app.content.UICity;
import com.jalrorex.app.db.UserInfo;
import com.jalrorex.app.engine.image.ImageCache;
import com.jalrorex.app.engine.image.ImageMemoryCache;
import com.jalrorex.app.engine.image.ImageSDCardCache;
import com.jalrorex.app.serivce.LocationService;
import com.jalrorex.app.ui.Chests_Activity;
import com.jalrorex.app.ui.CouponDetailActivity;
import com.jalrorex.app.ui.MyCouponListActivity;
import com.jalrorex.app.ui.MyCouponsActivity;
import com.jalrorex.app.ui.MyVoucherActivity;
import com.jalrorex.app.ui.PromotionDetailActivity;
import com.jalrorex.app.ui.StoreDetailActivity;
import com.jalrorex.app.ui.ThematicActivity;
import com.jalrorex.app.utils.CustomCrashHandler;
import com.jalrorex.app.utils.LogUtil;
import com.jalrorex.app.utils.MyStringUtils;
import com.jalrorex.app.utils.PromptManager;
import com.jalrorex.app.utils.json.GsonHelper;
import com.jalrorex.app.view.IconTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ZrpApplication extends BaseApplication implements Thread.UncaughtExceptionHandler {

	public static final ImageCache ImageCache = new ImageCache();
	public static final ImageSDCardCache ImageSDCardCache = new ImageSDCardCache();

	static {
		// shows loaded images on ImageView or IconTextView targets
		ImageMemoryCache.OnImageCallbackListener imageCallBack = new ImageMemoryCache.OnImageCallbackListener() {
			@Override
			public void onPreGet(String imageUrl, View view) {
			}

			@Override
			public void onGetSuccess(String imageUrl, Bitmap loadedImage, View view, boolean isInCache) {
				// Only ImageView and IconTextView targets receive the bitmap; other view types and
				// null bitmaps are ignored silently.
				if (view != null && loadedImage != null) {
					if (view instanceof ImageView) {
						ImageView imageView = (ImageView) view;
						imageView.setImageBitmap(loadedImage);
					} else if (view instanceof IconTextView) {
						IconTextView iconView = (IconTextView) view;
						iconView.setImageBitmap(loadedImage);
					}
				}
			}

			@Override
			public void onGetFailed(String imageUrl, Bitmap loadedImage, View view, Exception failedReason) {
				Log.e("TAG_CACHE", new StringBuilder(128).append("get image ").append(imageUrl).append(" error").toString());
			}

			@Override
			public void onGetNotInCache(String imageUrl, View view) {
			}
		};
		ImageCache.setOnImageCallbackListener(imageCallBack);
	}

	/**
	 * Turns a tapped notification's custom string into an activity launch, each started with
	 * FLAG_ACTIVITY_NEW_TASK because the context is the application, not an activity.
	 */
	UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
		@SuppressWarnings("deprecation")
		@Override
		public void dealWithCustomAction(Context context,UMessage msg) {
			Log.e("test", "notificationclick:" + msg.custom);
			String key = "";
			String vaule = "";
			// With one part, "storeId=12" gives key "storeId" and value "12". With two parts,
			// "userStoreId=3,storeId=7" takes the key from the first part and the value from the
			// second, giving "userStoreId" and "7".
			String [] parts=msg.custom.split(",");
			if(parts.length>1){
				key = parts[0].split("=")[0];
				vaule = parts[1].split("=")[1];
				Log.i("zhao111", "notificationclick11"+key+"-----qyl-----"+vaule);
			}else{
				key = parts[0].split("=")[0];
				vaule = parts[0].split("=")[1];
				Log.i("zhao111", "notificationclick"+key+"-----qyl------"+vaule);
			}
			// Dispatch happens only when this check returns true; otherwise the tap opens nothing.
			if(MyStringUtils.isContainsArray(key, false)){
				if(key.equals("promotionId")){
					Intent promotion = new Intent(getApplicationContext(), PromotionDetailActivity.class);
					// Integer.parseInt throws NumberFormatException if the value is not a decimal
					// integer; the same holds for every numeric key below.
					promotion.putExtra("PromotionId", Integer.parseInt(vaule));
					promotion.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(promotion);
				}
				if(key.equals("storeId")){
					Intent store = new Intent(getApplicationContext(), StoreDetailActivity.class);
					store.putExtra("StoreId", Integer.parseInt(vaule));
					store.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(store);
				}
				if(key.equals("couponId")){
					Intent coupon = new Intent(getApplicationContext(),CouponDetailActivity.class);
					coupon.putExtra("CouponId", Integer.parseInt(vaule));
					coupon.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(coupon);
				}
				if(key.equals("activityId")){
					Intent activity = new Intent(getApplicationContext(),ThematicActivity.class);
					activity.putExtra("ThematicId", Integer.parseInt(vaule));
					activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(activity);
				}
				// Opens the coupon list first and then the chest screen, so the chest screen lands
				// on top; the raw value is passed as a string.
				if(key.equals("couponNo")){
					Intent coupon = new Intent(getApplicationContext(),MyCouponsActivity.class);
					coupon.putExtra("Type", 1);
					coupon.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(coupon);
					Intent coupon1 = new Intent(getApplicationContext(),Chests_Activity.class);
					coupon1.putExtra("chests", vaule);
					coupon1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(coupon1);
				}
				if(key.equals("userStoreId")){
					Intent actor = new Intent(getApplicationContext(),MyCouponListActivity.class);
					actor.putExtra("StoreId", Integer.parseInt(vaule));
					actor.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(actor);
				}
				if(key.equals("userId")){
					Intent coupon = new Intent(getApplicationContext(),Chests_Activity.class);
					coupon.putExtra("chests", vaule);
					coupon.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(coupon);
				}
				if(key.equals("exchangeItemNo")){
					Intent exchange = new Intent(getApplicationContext(),MyVoucherActivity.class);
					exchange.putExtra("Type", 1);
					exchange.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(exchange);
				}
			} 
		}
	};
	/**
	 * Posts to a Handler on the main looper so the Toast is created on the main thread.
	 */
	UmengMessageHandler messageHandler = new UmengMessageHandler() {
		public void dealWithCustomMessage(final Context context,
				final UMessage msg) {
			new Handler(getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, msg.custom, Toast.LENGTH_LONG)
					.show();
				}
			});
		}
	};

	public void setImageLoader() {

	}

	/**
	 * The cache directory is "bee_k77/Cache" inside the app's own cache directory. The memory
	 * cache is 1024 * 1024 * 2 = 2 MB, and the disk size limit is 52428800 = 50 MB. Loading uses
	 * three threads, and LIFO order serves the most recently queued requests first.
	 */
	public static void initImageLoader(Context context) { 
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,"bee_k77/Cache");
		Log.e("cacheDir", cacheDir.getPath());
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context) 
		.memoryCacheExtraOptions(480, 800) 
		.threadPoolSize(3).threadPriority(3) 
		.memoryCacheSize(1024 * 1024 * 2)
		.discCacheSize(52428800)
		.discCacheFileNameGenerator(new Md5FileNameGenerator()) 
		.discCacheFileNameGenerator(new HashCodeFileNameGenerator()) 
		.tasksProcessingOrder(QueueProcessingType.LIFO) 
		.discCacheFileCount(100)
		.discCache(new UnlimitedDiscCache(cacheDir))
		.build(); 
		ImageLoader.getInstance().init(config); 
	}
	private int coverscale;

	public int getCoverscale() {
		return coverscale;
	}


	public void setCoverscale(int coverscale) {
		this.coverscale = coverscale;
	}

	// application preference
	public static SharedPreferences APP_PREFERENCE;

	private static final String AppName="zrp";

	public static int sWidth;
	public static int sHeight;

	/**
	 * Missing keys default to 360, which is outside both coordinate ranges, so a location that was
	 * never saved yields null. Values are stored as floats, so they come back with less precision
	 * than a double.
	 */
	public static Location getLastLocation() {
		Location loc = new Location("");
		loc.setLongitude(APP_PREFERENCE.getFloat("last_lon", 360));
		loc.setLatitude(APP_PREFERENCE.getFloat("last_lat", 360));

		if (loc.getLatitude() > 180 || loc.getLongitude() > 180)
			loc = null;
		return loc;
	}

	/**
	 * Throws if called before doInit has set APP_PREFERENCE.
	 */
	public static void setLastLocation(Location loc) {
		APP_PREFERENCE.
		edit().
		putFloat("last_lon", (float) loc.getLongitude()).
		putFloat("last_lat", (float) loc.getLatitude()).
		commit();
	}

	/**
	 * Returns 0 when no version code has been saved yet.
	 */
	public static int getLastVersionCode(){
		return APP_PREFERENCE.getInt("LastVersionCode", 0);
	}

	public static void setLastVersionCode(int lastVersionCode){
		APP_PREFERENCE.
		edit().
		putInt("LastVersionCode", lastVersionCode).
		commit();
	}
	
	public static PushAgent mPushAgent;
	/**
	 * get current city of client
	 */
	public static UICity getCurrentCity() {
		String sinfo = APP_PREFERENCE.getString("current_city", null);
		// Returns null when nothing is stored; the JSON is otherwise decoded with the shared Gson
		// instance.
		if (!StringUtils.isNullOrEmpty(sinfo)) {
			UICity info = GsonHelper.getGson().fromJson(sinfo, new TypeToken<UICity>(){}.getType());
			return info;
		}
		return null;
	}

	/**
	 * Saves the city as current and then maintains a most-recent-first list of at most nine
	 * cities, matched by id. For example, with [A, B, C], selecting B finds index 1, removes it
	 * and inserts it at the front, giving [B, A, C].
	 */
	public static void setCurrentCity(UICity city) {
		if (APP_PREFERENCE == null)
			return;
		SharedPreferences.Editor editor = APP_PREFERENCE.edit();
		String sdata = GsonHelper.getGson().toJson(city);
		editor.putString("current_city", sdata).commit();

		// move the city to the front of the recent cities list
		ArrayList<UICity> cities = getLatest9Cities();
		int findIndex = -1;
		// Only the first eight entries are searched. A match at index 8 is not found, so the city
		// is inserted at the front, and trimming to nine removes its old copy at the tail.
		for (int i = 0; i < 8 && i < cities.size(); i++) {
			if (cities.get(i).id == city.id) {
				findIndex = i;
				break;
			}
		}

		// The city is already first, so the list is not rewritten.
		if (findIndex == 0)
			return; // no change

		if (findIndex > 0)
			cities.remove(findIndex);
		cities.add(0, city);
		while (cities.size() > 9)
			cities.remove(9);

		// rewrite to app preference
		sdata = GsonHelper.getGson().toJson(cities);
		editor.putString("latest_9_cities", sdata).commit();
	}

	/**
	 * Returns an empty list rather than null when nothing is stored, so callers can iterate
	 * directly.
	 */
	public static ArrayList<UICity> getLatest9Cities() {
		String sinfo = APP_PREFERENCE.getString("latest_9_cities", null);
		if (!StringUtils.isNullOrEmpty(sinfo)) {
			ArrayList<UICity> cities = GsonHelper.getGson().fromJson(sinfo, new TypeToken<ArrayList<UICity>>(){}.getType());
			return cities;
		}
		return new ArrayList<UICity>();
	}

	/**
	 * The array is stored as JSON and read back by getCacheHotCities as an ArrayList.
	 */
	public static void setCacheHotCities(UICity[] cities) {
		SharedPreferences.Editor editor = APP_PREFERENCE.edit();
		String sdata = GsonHelper.getGson().toJson(cities);
		editor.putString("cache_hot_cities", sdata).commit();
	}

	public static ArrayList<UICity> getCacheHotCities() {
		String sinfo = APP_PREFERENCE.getString("cache_hot_cities", null);
		if (!StringUtils.isNullOrEmpty(sinfo)) {
			ArrayList<UICity> cities = GsonHelper.getGson().fromJson(sinfo, new TypeToken<ArrayList<UICity>>(){}.getType());
			return cities;
		}
		return new ArrayList<UICity>();

	}

	/*******************************************************************************************/
	/** Show a toast */
	public static void showToast(int textId) {
		// Uses APP_CONTEXT, so it must not be called before onCreate.
		Toast.makeText(APP_CONTEXT, textId, Toast.LENGTH_SHORT).show();
	}

	/** Show a toast */
	public static void showToast(String text) {
		Toast.makeText(APP_CONTEXT, text, Toast.LENGTH_SHORT).show();
	}

	// current signed user info
	private static final String USER_CUR_INFO = "ui_current_userinfo";
	/**
	 * Lazily filled from preferences by getUserInfo and cleared by removeUserInfo; once set,
	 * preferences are not re-read.
	 */
	private static UserInfo CurrentUserInfo;

	/**
	 * Returns the cached user if present. Otherwise it decodes the stored JSON, and it returns
	 * null if nothing is stored or preferences are not ready.
	 */
	public static UserInfo getUserInfo(){
		if (CurrentUserInfo == null && APP_PREFERENCE != null) {
			String sinfo = APP_PREFERENCE.getString(USER_CUR_INFO, null);
			if (!StringUtils.isNullOrEmpty(sinfo)) {
				CurrentUserInfo = GsonHelper.getGson().fromJson(sinfo, new TypeToken<UserInfo>(){}.getType());
			}
		}
		return CurrentUserInfo;
	}

	public static void setUserInfo(UserInfo userinfo) {
		// A null argument is ignored, so this cannot be used to sign out; removeUserInfo does
		// that.
		if (userinfo != null) {
			CurrentUserInfo = userinfo;
			if (APP_PREFERENCE != null) {
				String sdata = GsonHelper.getGson().toJson(CurrentUserInfo);
				APP_PREFERENCE.edit().putString(USER_CUR_INFO, sdata).commit();
			}
		}
	}

	/**
	 * Removes the stored user only when the login name contains "@". onCreate calls it after
	 * doInit so that preferences exist.
	 */
	public static void clearUserTempInfo() {
		// 清除注册数据
		if (getAccountName() != null && getAccountName().contains("@"))
			removeUserInfo();
	}


	// -------- global

	public static String formatString(int unformatId, Object ... args) {
		// The resource string is used as the format pattern, so args must match its placeholders.
		return String.format(APP_CONTEXT.getString(unformatId), args);
	}

	public static void logout() {
		removeUserInfo();
	}

	public static void removeUserInfo() {
		// Clears both the stored JSON and the in-memory copy, so the next getUserInfo returns
		// null.
		APP_PREFERENCE.edit().remove(USER_CUR_INFO).commit();

		CurrentUserInfo = null;
		LogUtil.info(ZrpApplication.class, "delete authentication info successfully");
	}

	public static String getUserTicket() {
		// Each accessor calls getUserInfo twice; both calls return the same cached object once it
		// is loaded.
		return getUserInfo() == null ? null : getUserInfo().userTicket;
	}

	public static String getAccountName() {
		return getUserInfo() == null ? null : getUserInfo().loginName;
	}

	public static long getAccountId() {
		// Returns -1 when no user is signed in.
		return getUserInfo() == null ? -1 : getUserInfo().accountId;
	}

	public static Context APP_CONTEXT = null;

	private static String AppFolder;
	/**
	 * Built lazily as the external storage root plus "zrp"; doInit also sets it eagerly.
	 */
	public static String getAppFolder() {
		if(StringUtils.isNullOrEmpty(AppFolder)){
			AppFolder= Environment.getExternalStorageDirectory()+File.separator+AppName;
		}
		return AppFolder;
	}


	/**
	 * Before onCreate, APP_CONTEXT is null and the returned object keeps its default field values.
	 */
	public static PhoneInfo getPhoneInfo() {
		PhoneInfo phone = new PhoneInfo();
		if (APP_CONTEXT != null) {
			phone.phoneModel = Build.MODEL;
			phone.phoneSystem = "Android" + Build.VERSION.RELEASE;
			phone.phoneToken = UmengRegistrar.getRegistrationId(APP_CONTEXT);
		}

		return phone;
	}


	@SuppressWarnings("deprecation")
	@Override
	public void onCreate() {
		// first clear the temp user info if exist
		initScale();
		doInit();
		this.clearUserTempInfo();

		checkSD();

		SharedPreferences sp = getSharedPreferences("push", Context.MODE_PRIVATE);
		// Push is on unless the "push" preferences hold isPush = false. When it is off, the click
		// handler is not registered here, but initPush below still creates the agent.
		boolean push = sp.getBoolean("isPush", true);
		if(push){
			mPushAgent = PushAgent.getInstance(this);
			mPushAgent.setDebugMode(true);
			mPushAgent.setNotificationClickHandler(notificationClickHandler);
		}

		// AppName keys the image cache data loaded here and saved again in onTerminate.
		ImageCache.initData(this,AppName);

		CustomCrashHandler mCustomCrashHandler =CustomCrashHandler.getInstance();
		mCustomCrashHandler.setCustomCrashHanler(getApplicationContext());

		initImageLoader(this);
		
		// initPush runs after this block and installs its own message handler in place of the one
		// set here.
		if(mPushAgent != null){
			mPushAgent.setMessageHandler(messageHandler);
			mPushAgent.setNotificaitonOnForeground(false);
			mPushAgent.enable();  
		}
		startService(new Intent(this,LocationService.class));

		initPush();
		
		String  device_token = UmengRegistrar.getRegistrationId(this);
		Log.e("device_token","device_token "+device_token);
	}

	@SuppressWarnings("deprecation")
	private void initScale() {
		// The new DisplayMetrics is replaced at once by the resources' metrics; sWidth and sHeight
		// are their pixel sizes.
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		sWidth=dm.widthPixels;
		sHeight=dm.heightPixels;
	}

	private void initPush() {
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setDebugMode(true);
		// Extends the toast behaviour of the field handler with a custom notification layout and
		// foreground handling.
		UmengMessageHandler messageHandler = new UmengMessageHandler() {
			public void dealWithCustomMessage(final Context context,
					final UMessage msg) {
				new Handler(getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, msg.custom, Toast.LENGTH_LONG)
						.show();
					}
				});
			}

			@SuppressWarnings("deprecation")
			public Notification getNotification(Context context, UMessage msg) {
				Notification mNotification;
				// Builder id 1 fills notification_view with the title, text and both icons. It
				// also sets contentView directly on the built notification. Any other id uses the
				// default notification.
				switch (msg.builder_id) {
				case 1:
					NotificationCompat.Builder builder = new NotificationCompat.Builder(
							context);
					RemoteViews myNotificationView = new RemoteViews(
							context.getPackageName(),
							R.layout.notification_view);
					myNotificationView.setTextViewText(R.id.notification_title,
							msg.title);
					myNotificationView.setTextViewText(R.id.notification_text,
							msg.text);
					myNotificationView.setImageViewBitmap(
							R.id.notification_large_icon, getLargeIcon(context,
									msg));
					myNotificationView.setImageViewResource(
							R.id.notification_small_icon,
							getSmallIconId(context, msg));
					builder.setContent(myNotificationView);
					mNotification = builder.build();
					mNotification.contentView = myNotificationView;

					break;
				default:
					mNotification = super.getNotification(context, msg);
					break;
				}
				return mNotification;
			};

			@SuppressWarnings("deprecation")
			@Override
			public void handleMessage(Context context, UMessage msg) {
				// After the default handling, a message that arrives while one of this app's
				// activities is on top is passed to the click handler's handleMessage.
				super.handleMessage(context, msg);
				if (isRunningForeground()) {
					notificationClickHandler.handleMessage(context, msg);
				}
			}
		};
		mPushAgent.setMessageHandler(messageHandler);
	}

	private void doInit() {
		APP_CONTEXT = this;
		// Opens the private "bdbcachedata" store that holds all the preference-backed values in
		// this class.
		APP_PREFERENCE = getApplicationContext().getSharedPreferences("bdbcachedata", MODE_PRIVATE);
		FileUtil.setAppName(AppName);
		AppFolder=Environment.getExternalStorageDirectory()+File.separator+AppName;
	}


	private void checkSD() {
		// On anything but MEDIA_MOUNTED, it shows a toast saying the app needs an SD card and then
		// kills its own process.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			System.out.println(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
			PromptManager.showToast(getApplicationContext(), "本应用需要SD卡，请检查您的SD状态！");
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	@Override
	public void onTerminate() {
		// Stops the location service started in onCreate and saves the image cache data under
		// AppName.
		stopService(new Intent(this, LocationService.class));
		ImageCache.saveDataToDb(this,AppName);
		super.onTerminate();
	}

	@Override
	public void uncaughtException(Thread arg0, Throwable arg1) {


		// The process is killed even if logging the trace throws, because the catch only prints
		// that exception.
		try {
			LogUtil.info(ZrpApplication.class, "The Program Hung ." + arg1.getLocalizedMessage());

			StackTraceElement[] stackTraces = arg1.getStackTrace();
			// Logs one line per stack frame, giving the method, file and line number.
			for (StackTraceElement st : stackTraces) {
				LogUtil.info(ZrpApplication.class, st.getMethodName() + "() \tin " + st.getFileName() + " Line " + st.getLineNumber());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		android.os.Process.killProcess(android.os.Process.myPid());

	}
	public static String formatDistance(int distanceInMeter) {
		// For example, 850 uses the metre format with 850, 2500 uses the kilometre format with
		// 2.5, and 999000 or more uses the fixed 999 string, which gets no arguments.
		return distanceInMeter < 1000 ? String.format(Locale.getDefault(), APP_CONTEXT.getString(R.string.pmt_distance_m), distanceInMeter) :
			distanceInMeter < 999000 ? String.format(Locale.getDefault(), APP_CONTEXT.getString(R.string.pmt_distance_km), distanceInMeter / 1000f) :
				String.format(APP_CONTEXT.getString(R.string.pmt_distance_999));
	}


	/**
	 * 判断当前应用程序处于前台还是后台
	 */
	public  boolean isRunningForeground() {

		String packageName = getPackageName();
		String topActivityClassName = getTopActivityName(getApplicationContext());

		System.out.println("packageName="+packageName+",topActivityClassName="+ topActivityClassName);

		// "Foreground" means the top activity's class name starts with this package name;
		// com.jalrorex.app.ui.X under com.jalrorex.app counts, while a top activity from another package
		// counts as background.
		if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
			System.out.println("---> isRunningForeGround");
			return true;
		} else {
			System.out.println("---> isRunningBackGround");
			return false;
		}
	}

	/**
	 * 获取位于栈顶的Activity名
	 */
	public  String  getTopActivityName(Context context) {
		String topActivityClassName=null;
		ActivityManager activityManager =(ActivityManager)(context.getSystemService(android.content.Context.ACTIVITY_SERVICE )) ;
		// Asks for at most one task and returns its top activity's class name, or null when no
		// task is returned.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1) ;
		if(runningTaskInfos != null && !runningTaskInfos.isEmpty()){
			ComponentName f=runningTaskInfos.get(0).topActivity;  
			topActivityClassName=f.getClassName();
		}
		return topActivityClassName;
	}
}
