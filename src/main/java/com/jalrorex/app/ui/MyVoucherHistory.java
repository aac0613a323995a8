/*
 * Shows a paged history of point records for whichever of three point kinds is selected, with
 * three tabs to switch kind. onCreate looks up the views, wires the listeners, then initData reads
 * the three counts and the starting kind from the launching intent and calls requestData.
 * requestData highlights the selected tab and posts a Gson-serialized body through GetDataUtils
 * with this activity's handler. The reply returns as message 135, and updataUIMesage puts the
 * records into a fresh MyMessageAdapter. currentIntegral and currentPage are the shared state that
 * every request reads.
 */
package com.jalrorex.app.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.content.MyIntegralList;
import com.jalrorex.app.content.PostBodyVoucherList;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.view.XListView;

import java.util.ArrayList;

public class MyVoucherHistory extends BaseActivity implements View.OnClickListener{
	private ImageView btn_back,btn_clear;
	private XListView listview;
	private MyMessageAdapter adapater;
	/**
	 * Replaced as a whole by each reply, never appended to.
	 */
	private ArrayList<MyIntegralList> msgdata=new ArrayList<MyIntegralList>();
	private boolean mIsNetOk = false;
	private TextView textview;
	private View llBen,llDi,llMao;
	private View viBen,viDi,viMao;
	private TextView tvBenCount,tvDiCount,tvMaoCount ;
	private String currentIntegral ;
	private TextView tvSourceDescribe ;
	/**
	 * Sent as pageNo: refresh sets it back to 1 and load-more adds 1.
	 */
	private int currentPage = 1 ;
	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 135:
				if (msg.arg1 == 1) {
					updataUIMesage(msg.obj);
				} 
				break;
			default:
				break;
			}
		}
	};
    /**
     * A null result means no records. The source description is shown and an empty list stands in,
     * so the adapter still has data to count. A new adapter is built on each call, so every reply
     * replaces the rows shown before. Exceptions are printed rather than thrown.
     */
    private void updataUIMesage(Object obj) {
    	if(obj == null){
    		tvSourceDescribe.setVisibility(View.VISIBLE);
    		obj = new ArrayList<MyIntegralList>() ;
    	}else{
    		tvSourceDescribe.setVisibility(View.GONE);
    	}
		 try {
			 msgdata = (ArrayList<MyIntegralList>) obj; 
		     adapater = new MyMessageAdapter(this, msgdata);
			 listview.setAdapter(adapater);
			 listview.stopLoadMore();
			 listview.stopRefresh();
		 }catch (Exception e){
			 e.printStackTrace();
		 }
	}
	@Override
	public void onClick(View v) {
		// Each tab stores its kind key and requests again with whatever page is current.
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.ll_ben:
			currentIntegral = "本";
			requestData();
			break;
		case R.id.ll_di:
			currentIntegral = "地";
			requestData();
			break;
		case R.id.ll_mao:
			currentIntegral = "猫";
			requestData();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voucher_use_history);
		// findViews must run first, because bindListener and initData dereference the fields it
		// fills.
		findViews();
		bindListener() ;
		initData();
	}

	private void initData() {
		textview.setText(R.string.txt_myvocher_title);
		tvBenCount.setText(getIntent().getStringExtra("ben"));
		tvDiCount.setText(getIntent().getStringExtra("di"));
		tvMaoCount.setText(getIntent().getStringExtra("mao"));
		// Starting kind for the first request; setClickTypes calls equals on it, so this extra
		// must not be null.
		currentIntegral = getIntent().getStringExtra("integralName") ;
		tvSourceDescribe.setText(R.string.voucher_get_way);
		requestData();
	}
	
	/**
	 * Repaints the tabs, then sends kind, page and a fixed page size of 10 as JSON, with the
	 * handler that will receive the reply.
	 */
	private void requestData() {
		resetClickTypes() ;
		setClickTypes() ;
		String url = "http://203.0.113.10/server/server/user/userIntegralList" ;
		PostBodyVoucherList body = new PostBodyVoucherList() ;
		body.integralName = currentIntegral ;
		body.pageNo = currentPage ;
		body.pageSize = 10 ;
		Gson gson = new Gson() ;
		GetDataUtils.getIntegralListList(this, handler, url ,gson.toJson(body)) ;
	}
	/**
	 * Highlights the tab whose key matches currentIntegral; a value matching none of the three
	 * leaves every tab plain.
	 */
	private void setClickTypes() {
		if(currentIntegral.equals("本")){
			llBen.setBackgroundResource(R.color.canvas);
			viBen.setBackgroundResource(R.color.bg_red);
		}else if(currentIntegral.equals("地")){
			llDi.setBackgroundResource(R.color.canvas);
			viDi.setBackgroundResource(R.color.bg_red);
		}else if(currentIntegral.equals("猫")){
			llMao.setBackgroundResource(R.color.canvas);
			viMao.setBackgroundResource(R.color.bg_red);
		}
	}

	/**
	 * Runs before setClickTypes so that only one tab ends up highlighted.
	 */
	private void resetClickTypes() {
		llBen.setBackgroundResource(R.color.white);
		llDi.setBackgroundResource(R.color.white);
		llMao.setBackgroundResource(R.color.white);
		viBen.setBackgroundResource(R.color.bdm_btm_line);
		viDi.setBackgroundResource(R.color.bdm_btm_line);
		viMao.setBackgroundResource(R.color.bdm_btm_line);
	}

	private void bindListener() {
		btn_back.setOnClickListener(this);
		// Page 1 on pull-to-refresh, next page on load-more; both go through requestData with the
		// current kind.
		listview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				currentPage = 1 ;
				requestData();
			}

			@Override
			public void onLoadMore() {
				currentPage ++ ;
				requestData();
			}
		});
		// Load-more is switched off, so in practice only pull-to-refresh starts a request from the
		// list.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);
		llBen.setOnClickListener(this);
		llDi.setOnClickListener(this);
		llMao.setOnClickListener(this);
	}

	private void findViews() {
		btn_back = (ImageView) findViewById(R.id.iv_left);
		listview = (XListView) findViewById(R.id.voucherhis_listview);
		textview = (TextView) findViewById(R.id.tv1);
		llBen = findViewById(R.id.ll_ben);
		viBen = findViewById(R.id.vi_ben);
		tvBenCount = (TextView) findViewById(R.id.tv_ben);
		llDi = findViewById(R.id.ll_di);
		viDi = findViewById(R.id.vi_di);
		tvDiCount = (TextView) findViewById(R.id.tv_di);
		llMao = findViewById(R.id.ll_mao);
		viMao = findViewById(R.id.vi_mao);
		tvMaoCount = (TextView) findViewById(R.id.tv_mao);
		tvSourceDescribe = (TextView) findViewById(R.id.tv_source_describe);
	}

	/**
	 * Each row is inflated once and its child views are cached in a ViewHolder stored as the
	 * view's tag, so reused rows skip findViewById.
	 */
	class MyMessageAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<MyIntegralList> data;
		public void setData(ArrayList<MyIntegralList> data) {
			this.data = data;
		}
		
		public MyMessageAdapter(Context context, ArrayList<MyIntegralList> data) {
			this.context = context;
			this.data = data;
		}
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.my_integral_message, null);
				viewholder = new ViewHolder();
				viewholder.bottom = convertView.findViewById(R.id.msg_item_bottom);
				viewholder.time = (TextView) convertView.findViewById(R.id.mymsg_item_time);
				viewholder.content = (TextView) convertView.findViewById(R.id.mymsg_item_shorttitle);
				viewholder.title = (TextView) convertView.findViewById(R.id.mymsg_item_title);
				convertView.setTag(viewholder);
			}else{
				viewholder = (ViewHolder) convertView.getTag();
			}
			
			// isRegister chooses the template. A registration row formats integralName alone,
			// while any other row fills storeName, couponName and integralName into the
			// placeholders in that order.
			if(data.get(position).isRegister){
				viewholder.title.setText(R.string.member_become);
				viewholder.content.setText(String.format(context.getString(R.string.member_become_award),data.get(position).integralName));
			}else{
				viewholder.title.setText(R.string.coupon_consume_success);
				viewholder.content.setText(String.format(context.getString(R.string.coupon_consume_award),data.get(position).storeName, data.get(position).couponName, data.get(position).integralName));
			}
			viewholder.time.setText(data.get(position).createdTime);
			
			return convertView;
		}
	}
	
	class ViewHolder {
		View bottom;
		TextView time;
		TextView content;
		TextView title;
	}
	/**
	 * When connectivity changes and the active network is connected, this marks the network as up
	 * and requests the current page again.
	 */
	class NetBrocast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction()
					.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager cwjManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = cwjManager.getActiveNetworkInfo();
				if (info != null && info.isAvailable()) {
					if (info.isConnected()) {
						mIsNetOk = true;
						requestData() ;
					}
				}
			}
		}
	}
}
