/*
 * Profile screen: a list whose header shows login state, name, avatar and background, followed by
 * rows that open messages, coupons, vouchers, favorites, orders and comments. init fills the rows
 * and starts a new-message check; its reply reaches handler, which rebuilds the rows with the
 * message row typed GET_NEW_MSG so MineAdapter shows the badge. onResume refreshes the header from
 * ZrpApplication.getUserInfo and loads the avatar on a background thread, which posts the rounded
 * bitmap back through handler. Tapping the message row sets isWatchMessage, so the next onResume
 * rebuilds the rows without the badge and tells MainActivity to hide its indicator.
 */
package com.jalrorex.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.db.UserInfo;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.engine.image.CacheObject;
import com.jalrorex.app.ui.LoginActivity;
import com.jalrorex.app.ui.MainActivity;
import com.jalrorex.app.ui.MemberSettingActivity;
import com.jalrorex.app.ui.MyCommentsActivity;
import com.jalrorex.app.ui.MyCouponsActivity;
import com.jalrorex.app.ui.MyFavoritiesActivity;
import com.jalrorex.app.ui.MyMessagesActivity;
import com.jalrorex.app.ui.MyVoucherActivity;
import com.jalrorex.app.ui.WebActivity;
import com.jalrorex.app.utils.ImageUtil;
import com.jalrorex.app.utils.UrlUtils;

import java.io.File;

public class MineFragment extends BaseFragment  implements GestureDetector.OnGestureListener,
		View.OnTouchListener,AdapterView.OnItemClickListener{

	public static final int GET_NEW_MSG=1001;
	
	private static final int SHOW_HEADER_IMAGE = 400;
	
	private ListView listView;
	
	private View listHeader;
	
	private RelativeLayout topback;
	
	private View login;
	
	private View unlogin;

	private ImageView headImage;
	
	private TextView tvName;
	
	private TextView tvNumber;

	// 是否查看过新消息
	public boolean isWatchMessage=false;
	
	private MineAdapter adapter;
	
	private GestureDetector gd;
	
	private UserInfo userinfo;
	
	
	/**
	 * Built when the fragment is constructed, on that thread's looper, so the avatar thread can
	 * post here and the view is updated off the worker thread.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			
			switch(msg.what){
			case SHOW_HEADER_IMAGE:
				Log.e("test",msg.obj.toString());
				headImage.setImageBitmap((Bitmap)msg.obj);
				break;					
			// result of the new-message check
			case 418:
				// The list switches to the badge layout only when arg1 is 1 and obj equals Boolean
				// true; any other reply leaves the rows unchanged.
				if(msg.arg1==1){
					if(msg.obj.equals(true)){
						initGetNewMsg(GET_NEW_MSG);
					}
				}
				break;
			}
		}
	};
	

	@Override
	protected int getRootLayoutId() {
		return R.layout.bf_mine;
	}

	@Override
	@SuppressLint("NewApi")
	protected void findViews(View view) {
		int screenWidth=getActivity().getWindowManager().getDefaultDisplay().getWidth();
		getActivity().getWindowManager().getDefaultDisplay().getHeight();
		
		listView = (ListView) view.findViewById(R.id.listview);
		listView.setCacheColorHint(0);
		listHeader = RelativeLayout.inflate(getActivity(), R.layout.lv_hd_mine,
				null);
		
		// The header is sized from the screen width with a height of 60% of it; for example, a
		// width of 1080 gives a 1080×648 header.
		ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(
				screenWidth,
				(int) (screenWidth * 0.6f));

		// A ListView header needs AbsListView.LayoutParams, so the plain params are converted
		// before being set.
		AbsListView.LayoutParams lp2 = new AbsListView.LayoutParams(lp1);
		listHeader.setLayoutParams(lp2);
			
		headImage = (ImageView) listHeader.findViewById(R.id.iv_head);
		tvName = (TextView) listHeader.findViewById(R.id.tv_name);
		tvNumber = (TextView) listHeader.findViewById(R.id.tv_number);
		topback=(RelativeLayout) listHeader.findViewById(R.id.mine_backgroud);
		login = listHeader.findViewById(R.id.view_login);
		unlogin = listHeader.findViewById(R.id.view_unlogin);
		// Both views route to onClick, but onClick only has a case for iv_head, so a tap on the
		// name does nothing there.
		headImage.setOnClickListener(this);
		tvName.setOnClickListener(this);
		// The header takes list position 0 and shifts every row down by one, which is why
		// onItemClick subtracts 1.
		listView.addHeaderView(listHeader);
	}

	@Override
	protected void bindListeners() {
		// Every gesture callback below returns false, so the detector consumes no events.
		gd = new GestureDetector(this);
		gd.setIsLongpressEnabled(true);
		listView.setOnItemClickListener(this);
	}
	
	/**
	 * 检查是否有过新的未读消息
	 */
	private void checkMessage(){
		String absUrl="http://203.0.113.10/server/server/user/message/checkNew";
		// The reply is delivered to handler, which rebuilds the rows when a new message exists.
		GetDataUtils.checkNewMessage(getActivity(), handler, absUrl);
	}

	@Override
	protected void init() {
		adapter = new MineAdapter(inflater);
		listView.setAdapter(adapter);
		// Row order is separator, messages, separator, coupons, voucher, favorites, optional
		// orders, separator, comments; onItemClick's position cases depend on this order.
		adapter.getData().add(new ListData(0, "", 0, 0,false));
		adapter.getData().add(new ListData(1,getString(R.string.txt_item_mymessages), R.drawable.my_message, 2,true));
		adapter.getData().add(new ListData(0, "", 0, 0,false));
		adapter.getData().add(new ListData(2,getString(R.string.txt_item_mycoupons),R.drawable.my_coupon, 0,false));
		adapter.getData().add(new ListData(5,getString(R.string.txt_item_myvoucher),R.drawable.voucher_icon, 3,false));
		adapter.getData().add(new ListData(5,getString(R.string.txt_item_myfavorities), R.drawable.my_favorite, 3,false));
		
		try {
			// The orders row is added only when the hosting MainActivity was started with this
			// action; a failed cast or missing intent is swallowed, and the row is left out.
			if ("com.jalrorex.app.ACTION_MT_MAIN".equals(((MainActivity) getActivity())
					.getIntent().getAction())) {
				adapter.getData().add(new ListData(3,getString(R.string.txt_item_myorders), R.drawable.icon_mine_order, 3,false));
			}
		} catch (Exception e) {
			
		}
		
		adapter.getData().add(new ListData(0, "", 0, 0,false));
		adapter.getData().add(new ListData(4,getString(R.string.txt_item_mycomments), R.drawable.my_comment, 0,false));
		adapter.notifyDataSetChanged();
		// The reply calls initGetNewMsg, which uses adapter.
		checkMessage();
	}
	private void initGetNewMsg(int msg){
		// Clearing first keeps repeated replies from duplicating rows; the msg argument becomes
		// the message row's type.
		adapter.getData().clear();
		adapter.getData().add(new ListData(0, "", 0, 0,false));
		adapter.getData().add(new ListData(msg,getString(R.string.txt_item_mymessages), R.drawable.my_message, 2,true));
		adapter.getData().add(new ListData(0, "", 0, 0,false));
		adapter.getData().add(new ListData(2,getString(R.string.txt_item_mycoupons),R.drawable.my_coupon, 0,false));
		adapter.getData().add(new ListData(5,getString(R.string.txt_item_myvoucher),R.drawable.voucher_icon, 3,false));
		adapter.getData().add(new ListData(5,getString(R.string.txt_item_myfavorities), R.drawable.my_favorite, 3,false));
		
		try {
			if ("com.jalrorex.app.ACTION_MT_MAIN".equals(((MainActivity) getActivity())
					.getIntent().getAction())) {
				adapter.getData().add(new ListData(3,getString(R.string.txt_item_myorders), R.drawable.icon_mine_order, 3,false));
			}
		} catch (Exception e) {
			
		}
		
		adapter.getData().add(new ListData(0, "", 0, 0,false));
		adapter.getData().add(new ListData(4,getString(R.string.txt_item_mycomments), R.drawable.my_comment, 0,false));
		adapter.notifyDataSetChanged();
	}
	/**
	 * Rebuilds the same rows with the message row as type 1, which the adapter draws without the
	 * count badge.
	 */
	private void hasWatchMessage(){
		adapter.getData().clear();
		adapter.getData().add(new ListData(0, "", 0, 0,false));
		adapter.getData().add(new ListData(1,getString(R.string.txt_item_mymessages), R.drawable.my_message, 2,true));
		adapter.getData().add(new ListData(0, "", 0, 0,false));
		adapter.getData().add(new ListData(2,getString(R.string.txt_item_mycoupons),R.drawable.my_coupon, 0,false));
		adapter.getData().add(new ListData(5,getString(R.string.txt_item_myvoucher),R.drawable.voucher_icon, 3,false));
		adapter.getData().add(new ListData(5,getString(R.string.txt_item_myfavorities), R.drawable.my_favorite, 3,false));
		
		try {
			if ("com.jalrorex.app.ACTION_MT_MAIN".equals(((MainActivity) getActivity())
					.getIntent().getAction())) {
				adapter.getData().add(new ListData(3,getString(R.string.txt_item_myorders), R.drawable.icon_mine_order, 3,false));
			}
		} catch (Exception e) {
			
		}

		adapter.getData().add(new ListData(0, "", 0, 0,false));
		adapter.getData().add(new ListData(4,getString(R.string.txt_item_mycomments), R.drawable.my_comment, 0,false));
		adapter.notifyDataSetChanged();
	}
	/**
	 * Runs on the thread started in onResume. It prefers the local cached file, otherwise it only
	 * looks in ZrpApplication.ImageCache and never downloads. If neither source yields a bitmap,
	 * no message is sent and headImage keeps its current image.
	 */
	private void showHeaderImage(){
		String headUrl=userinfo.getUserhead_url();
		File hfile=null;
		if(userinfo.userhead_localcache_url!=null)
		{
			hfile=new File(userinfo.userhead_localcache_url);;
		}
		
		Bitmap bm=null;
		if(hfile!=null && hfile.exists() && hfile.isFile()){
			bm=BitmapFactory.decodeFile(userinfo.userhead_localcache_url);
		}else {
			
			String url="http://203.0.113.10/server"+headUrl;
			CacheObject<Bitmap> cache=ZrpApplication.ImageCache.get(url);
			if(cache!=null){
				bm=cache.getData();
			}
		}
		if(bm!=null){
			Message msg=Message.obtain();
			msg.what=SHOW_HEADER_IMAGE;
			// The bitmap is rounded here, on the worker thread, so only setImageBitmap runs in
			// handler.
			msg.obj=ImageUtil.toRoundBitmap(bm);
			handler.sendMessage(msg);
		}
	}	
	@Override
	protected void switchMessage(Message msg) {
		switch(msg.what){
		
		}
	}
	
	@Override
	public void update(int statuc, String address) {
		
	}

	/**
	 * Returning false lets touch events continue to the list.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	
	@Override
	public void onResume() {
		// User info is re-read on every resume, so the header reflects changes made in settings or
		// login screens.
		userinfo = ZrpApplication.getUserInfo();
		
		// A user counts as logged in only when loginName is set and contains no '@'.
		if(userinfo!=null && userinfo.loginName!=null && !userinfo.loginName.contains("@")){  // 已登录状态
			login.setVisibility(View.VISIBLE);  
			unlogin.setVisibility(View.GONE);
		}else{
			login.setVisibility(View.GONE);    
			unlogin.setVisibility(View.VISIBLE);
			topback.setBackgroundResource(R.drawable.bg_mine_head);
		}
		
		// Any user info object, even one judged not logged in above, replaces the background and
		// sets the name.
		if(userinfo!=null){
			
			String imageurl=userinfo.getUser_backgroud_url();
			if(imageurl!=null){
				// imageurl is read as a local file path and decoded directly.
				topback.setBackgroundDrawable(Drawable.createFromPath(imageurl));
			}else{
				topback.setBackgroundResource(R.drawable.bg_mine_head);
			}
			
			if(userinfo.getNickName()!=null){
				tvName.setText(userinfo.getNickName());
			}
			else{
				tvName.setText("");
			}
			tvNumber.setText("本地猫会员");
			Log.e("test\t","resume"+userinfo.getUserhead_url());
			String headUrl=userinfo.getUserhead_url();
			// The avatar is cleared only when there is no head URL; otherwise the old bitmap stays
			// until the thread posts a new one.
			if (headUrl == null) {
				headImage.setImageBitmap(null);
			}
			new Thread() {
				public void run() {
					showHeaderImage();
				}
			}.start();

		}
		// The flag is reset after use, so the rebuild and the setMsgGone call happen once per
		// visit to the messages screen.
		if(isWatchMessage){
			hasWatchMessage();
			((MainActivity)getActivity()).setMsgGone();
			isWatchMessage=false;
		}

		super.onResume();
	}
	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_head:
			startActivity(new Intent(getActivity(),MemberSettingActivity.class));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the list header occupies position 0
		int realPosition = position - 1;
		// A tap on the header opens member settings for a logged-in user and the login screen
		// otherwise.
		if(realPosition<0){
				if(userinfo!=null && userinfo.loginName!=null && !userinfo.loginName.contains("@")){
					startActivity(new Intent(getActivity(),MemberSettingActivity.class));
				}
				else {
					startActivity(new Intent(getActivity(),LoginActivity.class));
				}
				return;
		}
		switch(parent.getId()){
		case R.id.listview:
			// Without user info, every row except position 7 opens login; position 7 still reaches
			// the orders check below.
			if(userinfo==null && position!=7){
				startActivity(new Intent(getActivity(),LoginActivity.class));
			}
			else {
				// Positions not listed, such as the separators at 1 and 3, do nothing.
				switch(position){
				case 2:
					isWatchMessage=true;
					Intent intent=new Intent(getActivity(),MyMessagesActivity.class);
					startActivity(intent);
					break;
					
				case 4:
					startActivity(new Intent(getActivity(),MyCouponsActivity.class));
					break;
				case 5:
					startActivity(new Intent(getActivity(),MyVoucherActivity.class));
					break;
				case 6:
					startActivity(new Intent(getActivity(),MyFavoritiesActivity.class));
					break;
				case 7:
					// Position 7 is data index 6, which is the orders row (type 3) only when that
					// row was added; otherwise it is a separator, and the tap is ignored.
					if (adapter.getData().get(realPosition).type != 3)
						break;
					Intent mineOrders  = new Intent(getActivity(),WebActivity.class);
					mineOrders.putExtra("Url", UrlUtils.getMTOrdersUrl());
					mineOrders.putExtra("Title", "我的团购订单");
					startActivity(mineOrders);
					
					
					break;
				case 8:
					// Without the orders row, comments sit at index 7 (position 8); with it, index
					// 7 is a separator and comments move to position 9.
					if (adapter.getData().get(realPosition).type != 4)
						break;
					startActivity(new Intent(getActivity(),MyCommentsActivity.class));
					break;
					
				case 9:
					startActivity(new Intent(getActivity(),MyCommentsActivity.class));
					break;
				}
			}
			break;
		}
	}
}
