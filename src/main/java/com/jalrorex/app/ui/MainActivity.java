/*
 * Hosts the app's main screen: a bottom bar of five tab views, four of which each show one lazily
 * created fragment in its own container, plus a header whose buttons change meaning with the shown
 * fragment. onCreate starts the location service, handles any push payload, registers a receiver
 * for address and connectivity broadcasts, and picks the first tab. It also starts the update,
 * new-message and category requests, whose replies come back through the shared handler. Tab
 * changes all pass through clickBottom into replaceFragment, which records currentFragment. Header
 * clicks, back handling and address updates all read that field.
 */
package com.jalrorex.app.ui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.adapter.ICallParentMethod;
import com.jalrorex.app.content.Category;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.fragment.BaseFragment;
import com.jalrorex.app.fragment.ExchangeFragment;
import com.jalrorex.app.fragment.HomeFragment;
import com.jalrorex.app.fragment.MineFragment;
import com.jalrorex.app.fragment.NearbyFragment;
import com.jalrorex.app.serivce.LocationService;
import com.jalrorex.app.utils.MyStringUtils;
import com.jalrorex.app.utils.PromptManager;

import java.util.List;

public class MainActivity extends BaseActivity implements OnClickListener, ICallParentMethod {
	/**
	 * Message codes for the double-press exit; EXIT_DELAY_TIME is how long the wait message stays
	 * queued after the first back press.
	 */
	private  static  final  int MSG_EXIT = 1;
	private  static  final  int MSG_EXIT_WAIT = 2;
	private static final long EXIT_DELAY_TIME = 2000; // 两次返回键退出的间隔
    public static final int START_LOGIN=111;
	private LinearLayout ll_bottom;
	private LinearLayout[] llTab;
	private TextView[] tvTab;
	private ImageView[] ivTab;
	private ImageView ivNew;
	private ImageView ivLeft, ivMiddle, ivRight,ivClosePosition;
	private String msgcustom;
	private TextView tv1, tv2,tvPosition;
	/**
	 * Parallel arrays indexed 0..3 for home, nearby, exchange and mine; a frags slot stays null
	 * until that tab is first opened.
	 */
	private BaseFragment[] frags;
	private View[] containers;
	/**
	 * Fragment last shown by replaceFragment; null only until the first tab switch.
	 */
	private BaseFragment currentFragment;
	private View view;

	private LinearLayout llPosition;

	/**
	 * Runs on the main thread and is handed to the GetDataUtils requests; replies are told apart
	 * by msg.what, and codes it does not list fall to default and are ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 7:
					if(msg != null)
						PromptManager.showToast(getApplicationContext(), R.string.server_exeception);
					break;
				case MSG_EXIT:
					// The wait message still being queued means this back press came within
					// EXIT_DELAY_TIME of the last one. Example: a press at 0 ms queues the wait
					// message for 2000 ms, so a press at 1500 ms exits, while a press at 2500 ms
					// only shows the prompt again.
					if(hasMessages(MSG_EXIT_WAIT))
					{
						// The location service is stopped first, then each process in the
						// running-process list is killed.
						stopService(new Intent(MainActivity.this, LocationService.class));
						ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
						List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
						for (ActivityManager.RunningAppProcessInfo app : runningAppProcesses) {
							android.os.Process.killProcess(app.pid);
						}
					}
					else
					{
						PromptManager.showToast(getApplicationContext(), R.string.into_quit_prompt);
						handler.sendEmptyMessageDelayed(MSG_EXIT_WAIT, EXIT_DELAY_TIME);
					}
					break;
				case 418:
					// arg1 of 1 marks a usable reply; a Boolean true payload shows the new-message
					// badge, which setMsgGone hides again.
					if (msg.arg1 == 1) {
						if (msg.obj.equals(true))
							ivNew.setVisibility(View.VISIBLE);
					}
					break;
				case 112:
					if(msg.arg1==1){
						// The payload is cast to a Category array; a failed cast or download is
						// swallowed, so the icons are simply not fetched.
						try {
							Category[] catList = (Category[]) msg.obj;
							downloadCategoryIcon(catList);
						} catch (Exception e) {
						}
					}
					break;
				default:
					break;
			}
		};
	};

	/**
	 * Prefetches each category icon through the application's SD-card image cache by prefixing the
	 * server base to the relative mapIconURL; an empty array does nothing.
	 */
	private void downloadCategoryIcon(Category[] arr) {
		for(int i=0;i<arr.length;i++){
			ZrpApplication.ImageSDCardCache.get("http://203.0.113.10/server"+arr[i].mapIconURL, view);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Intent intent=new Intent(MainActivity.this,LocationService.class);//开启定位
		this.startService(intent);
		// A "custom" extra holds a push payload; handling it only launches another activity, so it
		// can run before the views exist.
		msgcustom=getIntent().getStringExtra("custom");
		if(msgcustom!=null){
			disposeMessagePush(msgcustom);
		}
		// findViews must run before bindListener and clickBottom, which index the view arrays it
		// fills.
		findViews();
		bindListener();
		// Listens for resolved addresses from the location side and for connectivity changes;
		// onDestroy unregisters this receiver.
		IntentFilter ittFilter=new IntentFilter();
		ittFilter.addAction("LocationGet.ACTION_REGEO_ADDRESS");
		ittFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, ittFilter);

		// containers must be filled before clickBottom, because replaceFragment reads
		// containers[index].
		frags = new BaseFragment[4];
		containers = new View[4];
		containers[0] = findViewById(R.id.fragment_container1);
		containers[1] = findViewById(R.id.fragment_container2);
		containers[2] = findViewById(R.id.fragment_container3);
		containers[3] = findViewById(R.id.fragment_container4);

		String action = getIntent().getAction();
		// This action opens the mine tab alone: the bottom bar is hidden and the right icon
		// becomes a back button that finishes. onBackPressed also skips the exit prompt for it,
		// and push setup is not run.
		if ("com.jalrorex.app.ACTION_MT_MAIN".equals(action)) {
			ll_bottom.setVisibility(View.GONE);
			clickBottom(R.id.ll_bottom_tab4, null);
			ivTab[3].setSelected(true);
			ivRight.setVisibility(View.VISIBLE);
			ivRight.setImageResource(R.drawable.back);
			ivRight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					MainActivity.this.finish();
				}
			});
		}else{
			//友盟消息推送
			PushAgent mPushAgent=PushAgent.getInstance(this);
			// Push is enabled only when it is off and the "isPush" flag in the "push" preferences
			// is not false; an unset flag counts as true.
			if(!mPushAgent.isEnabled() && getSharedPreferences("push", MODE_PRIVATE).getBoolean("isPush", true)){
				mPushAgent.enable();
			}
			PushAgent.getInstance(this).onAppStart();
			clickBottom(R.id.ll_bottom_tab1, null);
			ivTab[0].setSelected(true);
		}
		// With no city yet, the city picker is opened with request code 97; onActivityResult
		// finishes the activity if a city is still missing afterwards.
		if (ZrpApplication.getCurrentCity() != null) {
			tv2.setText(ZrpApplication.getCurrentCity().name);
		} else {
			Intent selectCity = new Intent(this, LocationActivity.class);
			startActivityForResult(selectCity, 97);
		}

		checkVersion();
		if(ZrpApplication.getUserInfo()!=null)
			checkMessage();
		// The category list URL needs the current city's id, so it is requested only when a city
		// is known.
		if(ZrpApplication.getCurrentCity()!=null)
		{
			String url="http://203.0.113.10/server/server/store/category/list/"+ZrpApplication.getCurrentCity().id;
			GetDataUtils.getCategory(MainActivity.this,handler,url);//获取分类
		}

	}

	/**
	 * The reply arrives on the handler and may show the new-message badge.
	 */
	private void checkMessage(){
		String url="http://203.0.113.10/server/server/user/message/checkNew";
		GetDataUtils.checkNewMessage(this, handler, url);
	}

	/**
	 * 消息推送
	 *
	 * @param str 形如 key=value 的推送内容
	 */
	private void disposeMessagePush(String str) {
		// Splits the payload on '=', so "storeId=12" gives key storeId and value 12, which opens
		// StoreDetailActivity with StoreId 12. Input with no '=' throws at string[1], and a
		// non-numeric value throws in parseInt for every key except couponNo, which ignores its
		// value.
		String[] string = str.split("=");
		String customKey = string[0];
		String customValue = string[1];
		// Only keys accepted by MyStringUtils.isContainsArray reach the per-key branches; keys
		// that are not listed launch nothing.
		if (MyStringUtils.isContainsArray(customKey, false)) {
			if (customKey.equals("promotionId")) {// 活动
				Intent promotionIntent = new Intent(getApplicationContext(), PromotionDetailActivity.class);
				promotionIntent.putExtra("PromotionId", Integer.parseInt(customValue));
				// The intent is built on the application context, which is why
				// FLAG_ACTIVITY_NEW_TASK is set on every launch here.
				promotionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(promotionIntent);// 加载活动的view
			}
			if (customKey.equals("storeId")) {// 品牌商家
				Intent storeIntent = new Intent(getApplicationContext(), StoreDetailActivity.class);
				storeIntent.putExtra("StoreId", Integer.parseInt(customValue));
				storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(storeIntent);// 加载商家的view
			}
			if (customKey.equals("couponId")) {// 优惠券
				Intent couponIntent = new Intent(getApplicationContext(), CouponDetailActivity.class);
				couponIntent.putExtra("CouponId", Integer.parseInt(customValue));
				couponIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(couponIntent);// 优惠券
			}
			if (customKey.equals("activityId")) {// 专题活动
				Intent discountIntent = new Intent(getApplicationContext(), ThematicActivity.class);
				discountIntent.putExtra("ThematicId", Integer.parseInt(customValue));
				discountIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(discountIntent);
			}
			if (customKey.equals("couponNo")) {// 我领取的优惠券
				Intent obtainCouponIntent = new Intent(getApplicationContext(), MyCouponsActivity.class);
				obtainCouponIntent.putExtra("Type", 1);
				obtainCouponIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(obtainCouponIntent);// 我领取的优惠券
			}
			if (customKey.equals("userStoreId")) {// 查看商家优惠券
				Intent obtainIntent = new Intent(getApplicationContext(), MyCouponListActivity.class);
				obtainIntent.putExtra("StoreId", Integer.parseInt(customValue));
				obtainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(obtainIntent);// 优惠券
			}
		}
	}


	/**
	 * Asks the update agent to check on any network and to show its dialog automatically when an
	 * update exists.
	 */
	private void checkVersion() {
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 非Wi-Fi下也提示更新
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.update(this);
	}

	private void findViews() {
		// Five tab entries are looked up although only four fragments exist; onClick has no case
		// for the fifth tab, so clicks on it do nothing.
		llTab = new LinearLayout[5];
		llTab[0] = (LinearLayout) findViewById(R.id.ll_bottom_tab1);
		llTab[1] = (LinearLayout) findViewById(R.id.ll_bottom_tab2);
		llTab[2] = (LinearLayout) findViewById(R.id.ll_bottom_tab3);
		llTab[3] = (LinearLayout) findViewById(R.id.ll_bottom_tab4);
		llTab[4] = (LinearLayout) findViewById(R.id.ll_bottom_tab5);

		tvTab = new TextView[5];
		tvTab[0] = (TextView) findViewById(R.id.tv_tab_name1);
		tvTab[1] = (TextView) findViewById(R.id.tv_tab_name2);
		tvTab[2] = (TextView) findViewById(R.id.tv_tab_name3);
		tvTab[3] = (TextView) findViewById(R.id.tv_tab_name4);
		tvTab[4] = (TextView) findViewById(R.id.tv_tab_name5);

		ivTab = new ImageView[5];
		ivTab[0] = (ImageView) findViewById(R.id.iv_tab_icon1);
		ivTab[1] = (ImageView) findViewById(R.id.iv_tab_icon2);
		ivTab[2] = (ImageView) findViewById(R.id.iv_tab_icon3);
		ivTab[3] = (ImageView) findViewById(R.id.iv_tab_icon4);
		ivTab[4] = (ImageView) findViewById(R.id.iv_tab_icon5);
		ivNew = (ImageView) findViewById(R.id.iv_new);
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		ivMiddle = (ImageView) findViewById(R.id.iv_middle);
		ivRight = (ImageView) findViewById(R.id.iv_right);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);

		llPosition=(LinearLayout)findViewById(R.id.ll_position);
		tvPosition=(TextView)findViewById(R.id.tv_position);
		ivClosePosition=(ImageView)findViewById(R.id.iv_closeposition);
		ll_bottom=(LinearLayout)findViewById(R.id.ll_bottom);

	}

	private void bindListener() {
		// The loop bound of 5 must match the array size set in findViews.
		for (int i = 0; i < 5; i++) {
			llTab[i].setOnClickListener(this);
		}
		ivLeft.setOnClickListener(this);
		ivMiddle.setOnClickListener(this);
		ivRight.setOnClickListener(this);
		tv2.setOnClickListener(this);
		ivClosePosition.setOnClickListener(this);

		ivLeft.setImageResource(R.drawable.helpphone);
	}

	/**
	 * The header buttons share ids across tabs, so their action is chosen from the type of
	 * currentFragment, not from the button alone.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 大图标
		case R.id.ll_bottom_tab1:// HOME
		case R.id.ll_bottom_tab2:// NEARBY
		case R.id.ll_bottom_tab3:// DISCOVERY
		case R.id.ll_bottom_tab4:// MINE
			clickBottom(v.getId(), null);
			break;
		// 中间顶部的图标
		case R.id.tv2:
			intent = new Intent(this, LocationActivity.class);
			startActivityForResult(intent, 97);
			break;
		// 右上角的图标
		case R.id.iv_right:
			// This opens settings on the mine tab and search on every other tab. In the special
			// mine-only mode this listener has already been replaced by the finish listener.
			if (currentFragment instanceof MineFragment) {
				intent = new Intent(this, SetListActivity.class);
				startActivity(intent);
			} else {
				intent = new Intent(this, SearchActivity.class);
				startActivity(intent);
			}
			break;

		case R.id.iv_left:
			// The left icon shows the hotline dialog on home and opens settings on mine. On nearby
			// it opens the map with that fragment's current top and sub class ids, and on exchange
			// it opens the discover map.
			if(currentFragment instanceof HomeFragment) {
				showDialog();

			} else if(currentFragment instanceof MineFragment){
				intent = new Intent(this, SetListActivity.class);
				startActivity(intent);
			}else if(currentFragment instanceof NearbyFragment){
				intent=new Intent(this,NearMapActivity.class);
				intent.putExtra("firsttype",((NearbyFragment)currentFragment).curTopClassId);
				intent.putExtra("secondtype",((NearbyFragment)currentFragment).curSubClassId);
				startActivity(intent);
			}else if(currentFragment instanceof ExchangeFragment){
				intent = new Intent(this, DiscoverMapActivity.class);
				startActivity(intent);
			}
			break;

		case R.id.iv_closeposition:
			llPosition.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	/**
	 * Names the four fragment tabs for callers of setTabFragment; switchTabFragment maps each one
	 * to its bottom-tab id.
	 */
	public enum TabFragment {
		INDEX, NEAR, FIND, MINE;
	}

	/**
	 * Resets all five tabs to unselected and gray and hides the city name, then sets the header
	 * icons and title for the chosen tab, marks it red and shows its fragment. An unknown id
	 * leaves index at 0, so the home fragment is shown with no tab highlighted.
	 */
	private void clickBottom(int viewId, Bundle mBundle) {
		int index = 0;
		for (int i = 0; i < 5; i++) {
			ivTab[i].setSelected(false);
			tvTab[i].setTextColor(getResources().getColor(R.color.bottom_text_gray));
		}
		tv2.setVisibility(View.GONE);	//城市名只在首页显示
		switch (viewId) {
		case R.id.ll_bottom_tab1:
			ivMiddle.setVisibility(View.GONE);
			ivLeft.setVisibility(View.VISIBLE);
			ivRight.setVisibility(View.VISIBLE);
			ivRight.setImageResource(R.drawable.search);
			ivLeft.setImageResource(R.drawable.helpphone);
			tv1.setText(R.string.bottom_menu_home);
			tv2.setVisibility(View.VISIBLE);
			index = 0;
			ivTab[index].setSelected(true);
			tvTab[index].setTextColor(getResources().getColor(R.color.bg_red));
			break;
		case R.id.ll_bottom_tab2:
			ivMiddle.setVisibility(View.GONE);
			ivLeft.setVisibility(View.GONE);
			ivRight.setVisibility(View.VISIBLE);
			ivRight.setImageResource(R.drawable.search);
			ivLeft.setImageResource(R.drawable.map);
			tv1.setText(R.string.bottom_menu_nearby);
			index = 1;
			ivTab[index].setSelected(true);
			tvTab[index].setTextColor(getResources().getColor(R.color.bg_red));
			break;
		case R.id.ll_bottom_tab3:
			ivMiddle.setVisibility(View.GONE);
			ivLeft.setVisibility(View.GONE);
			ivRight.setVisibility(View.VISIBLE);
			ivRight.setImageResource(R.drawable.search);
			ivLeft.setImageResource(R.drawable.map);
			tv1.setText(R.string.bottom_menu_discovery);
			index = 2;
			ivTab[index].setSelected(true);
			tvTab[index].setTextColor(getResources().getColor(R.color.bg_red));
			break;
		case R.id.ll_bottom_tab4:
			// Only the mine tab hides the location bar; the other tabs leave its visibility as it
			// was.
			llPosition.setVisibility(View.GONE);
			ivMiddle.setVisibility(View.GONE);
			ivLeft.setVisibility(View.VISIBLE);
			ivRight.setVisibility(View.GONE);
			ivLeft.setImageResource(R.drawable.settings);
			tv1.setText(R.string.bottom_menu_mine);
			index = 3;
			ivTab[index].setSelected(true);
			tvTab[index].setTextColor(getResources().getColor(R.color.bg_red));
			break;
		default:
			break;
		}
		replaceFragment(index, mBundle);
	}

	/**
	 * Request 97 is the city picker; resultCode 0 is RESULT_CANCELED and only shows a toast. The
	 * city is checked either way, because one may already have been set before.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 97){
			if(resultCode==0){
				Toast.makeText(this, R.string.pmt_cancel_select_city, Toast.LENGTH_SHORT).show();
			}
			if(ZrpApplication.getCurrentCity()!=null){
				tv2.setText(ZrpApplication.getCurrentCity().name);
				// The home tab is reselected only when it or nothing is showing. The empty Bundle
				// reaches HomeFragment only if that fragment is being created now.
				if(currentFragment == null || currentFragment instanceof HomeFragment) clickBottom(R.id.ll_bottom_tab1, new Bundle());
			} else {
				finish();
			}
		}
	}

	@Override
	public void onStart() {
		// Any exception from super.onStart is swallowed, so the analytics call below still runs.
		try {
			super.onStart();
		} catch (Exception e) {
		}
		MobclickAgent.onResume(this);

	}

	@Override
	public void onResume() {
		try {
			super.onResume();
			MobclickAgent.onResume(this);
			// Applies a tab stored by setTabFragment, then clears it so it is applied only once.
			if(tab!=null)
			{
				switchTabFragment(tab);
				tab=null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * index must be 0..3. On first use the fragment is created, added to its own container and put
	 * through replace on that same container, all in one transaction. Later calls reuse it. Every
	 * created fragment is then hidden and only the chosen one is shown.
	 */
	public void replaceFragment(int index, Bundle mBundle) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (frags[index] == null) {
			switch (index) {
			case 0:
				frags[0] = new HomeFragment();
				ft.add(R.id.fragment_container1, frags[0]);
				break;
			case 1:
				frags[1] = new NearbyFragment();
				ft.add(R.id.fragment_container2, frags[1]);
				break;
			case 2:
				frags[2] = new ExchangeFragment();
				ft.add(R.id.fragment_container3, frags[2]);
				break;
			case 3:
				frags[3] = new MineFragment();
				ft.add(R.id.fragment_container4, frags[3]);
			default:
				break;
			}

			// Arguments are set only at creation, so a later call's bundle is ignored; for
			// example, callChangeFragment's bundle reaches NearbyFragment only on its first
			// opening.
			if (mBundle != null)
				frags[index].setArguments(mBundle);
			ft.replace(containers[index].getId(), frags[index]);
		}

		// Container visibility changes only on an actual switch; reselecting the current tab
		// leaves the containers as they are.
		if (currentFragment != frags[index]) {
			for (int i = 0; i < 4; i++) {
				containers[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
			}
		}

		for (int i = 0; i < frags.length; i++) {
			if (frags[i] != null)
				ft.hide(frags[i]);
		}
		ft.show(frags[index]);

		// Allowing state loss lets this commit run after the state has been saved, for example
		// from onActivityResult or setTabFragment; the transaction may then be lost if the state
		// is restored.
		ft.commitAllowingStateLoss();
		currentFragment = frags[index];
	}

	@Override
	public void onBackPressed() {
		if ("com.jalrorex.app.ACTION_MT_MAIN".equals(getIntent().getAction())) {
			super.onBackPressed();
			return;
		}
		if (!(currentFragment != null && currentFragment.catchBackPressed())) {
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				handler.sendEmptyMessage(MSG_EXIT);
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void callChangeFragment(int doType, Bundle mbundle) {
		switch (doType) {
		case 1:
			clickBottom(R.id.ll_bottom_tab2, mbundle);
			break;
		}
	}

	private TabFragment tab=null;
	/**
	 * The tab is stored even when the switch succeeds, so the next onResume switches to it again
	 * and then clears it. A failure here, such as the views not existing yet, is swallowed and
	 * left to onResume.
	 */
	public void setTabFragment(TabFragment t)
	{
		tab=t;
		try
		{
			switchTabFragment(t);
		}
		catch(Exception e){}
	}
	private void switchTabFragment(TabFragment t)
	{
		// Home is the starting value; the switch below covers every constant of the enum.
		int tabId=R.id.ll_bottom_tab1;
		switch(t)
		{
			case INDEX:
				tabId=R.id.ll_bottom_tab1;
				break;
			case NEAR:
				tabId=R.id.ll_bottom_tab2;
				break;
			case FIND:
				tabId=R.id.ll_bottom_tab3;
				break;
			case MINE:
				tabId=R.id.ll_bottom_tab4;
				break;
		}
		clickBottom(tabId,null);
	}

	/**
	 * status 1 comes with a resolved address and status 2 with an empty string after connectivity
	 * returns; without a current fragment the update is dropped.
	 */
	public void callUpdateFragmentAddress(int status,String curAddress) {
		if(currentFragment!=null)
			currentFragment.update(status, curAddress);
	}

	private BroadcastReceiver receiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context content, Intent intent) {
			// The address updates the position bar and is then passed on to the shown fragment.
			if (intent != null && "LocationGet.ACTION_REGEO_ADDRESS".equals(intent.getAction())) {
				String curAddress = intent.getStringExtra("address");
				tvPosition.setText(curAddress);
				callUpdateFragmentAddress(1,curAddress);

			}
			// Only a connected active network triggers the status-2 update; a lost connection
			// sends nothing.
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected())
					callUpdateFragmentAddress(2, "");
			}
		}
	};

	/**
	 * ACTION_CALL places the call directly without going through the dialer, so the positive
	 * button depends on the phone-call permission.
	 */
	private void  showDialog(){
		AlertDialog.Builder  builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_hotline_title);
		builder.setMessage("400-000-0000");
		builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 打电话
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
				startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.cancel();
			}
		});
		builder.create().show();
	}

	/**
	 * Hides the badge that the 418 handler branch shows; it is public so other classes can call
	 * it.
	 */
	public void setMsgGone(){
		ivNew.setVisibility(View.GONE);
		return;
	}

}
