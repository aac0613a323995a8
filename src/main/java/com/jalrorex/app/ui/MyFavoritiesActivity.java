/*
 * Hosts the favorites screen, where two image buttons swap an exercise list and a merchant list in
 * one fragment container. onCreate inflates the layout and starts the push agent. findViews then
 * builds both fragments once and shows the exercise one, and bindListener sends all clicks to
 * onClick. Tab clicks reuse the same two fragment instances and replace the container's content
 * without adding to the back stack.
 */
package com.jalrorex.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.jalrorex.app.R;
import com.jalrorex.app.fragment.FavorExcerciseFragment;
import com.jalrorex.app.fragment.FavorMerchantFragment;

public class MyFavoritiesActivity extends BaseActivity implements View.OnClickListener 
{
	//顶部
	private ImageView btn_back;
	//运动和商家fragment
	private ImageView excer_btn,merchant_btn;
	private Fragment excercisefragment,merchantfragment; 
	private FragmentTransaction fragmentTransaction,merchantTransaction;
	//提示地址
	private ImageView local_delete;
	private View locationparent;
	//顶部文字
	private TextView toptext;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorityhis);
		// A recreated screen binds its views again; the replace in findViews drops the restored
		// fragments.
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		findViews();
		bindListener();

	}
	private void findViews() {
		excer_btn = (ImageView) findViewById(R.id.favor_exercise);
		excer_btn.setSelected(true);
		merchant_btn = (ImageView) findViewById(R.id.favor_merchant);
		btn_back = (ImageView) findViewById(R.id.my_back);
		btn_back.setImageResource(R.drawable.favor_backbtn);
		local_delete = (ImageView) findViewById(R.id.favor_location_delete);
		locationparent = findViewById(R.id.favor_local_parent);
		toptext = (TextView) findViewById(R.id.my_top_text);
		toptext.setText("我的收藏");
		merchantfragment = new FavorMerchantFragment();
		// The merchant fragment is added first and then replaced by the exercise fragment, so the
		// exercise tab shows at start; both steps go on the back stack.
		merchantTransaction = getSupportFragmentManager().beginTransaction();
		merchantTransaction.add(R.id.fragment_container, merchantfragment);
		merchantTransaction.addToBackStack(null);
		merchantTransaction.commit();
		excercisefragment = new FavorExcerciseFragment(); 
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.fragment_container, excercisefragment);
		fragmentTransaction.addToBackStack(null);  			
		fragmentTransaction.commit(); 
	}

	private void bindListener() {
		btn_back.setOnClickListener(this);
		local_delete.setOnClickListener(this);
		locationparent.setOnClickListener(this);
		excer_btn.setOnClickListener(this);
		merchant_btn.setOnClickListener(this);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back finishes the activity directly instead of popping the fragment back stack built in
	 * findViews.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() 
    {
        @Override
        public void handleMessage(Message msg) 
        {
          switch (msg.what) 
          {
          
          }
        }
    };
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 0:
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) 
		{
		case R.id.my_back:
			finish();
			break;
		case R.id.favor_location_delete:
			// Hides the location banner; a second tap finds it already gone and does nothing.
			if(locationparent.getVisibility() == View.VISIBLE)
			{
				locationparent.setVisibility(View.GONE);
			}
			break;
		case R.id.favor_exercise://点击运动按钮
			excer_btn.setSelected(true);
			merchant_btn.setSelected(false);
			// Tab switches commit with state loss allowed, so a click that arrives after the state
			// is saved still swaps the fragment instead of throwing.
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.fragment_container, excercisefragment);
			fragmentTransaction.commitAllowingStateLoss();
			break;
		case R.id.favor_merchant://点击商家按钮
			excer_btn.setSelected(false);
			merchant_btn.setSelected(true);
			FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
			fragmentTransaction1.replace(R.id.fragment_container, merchantfragment);
			fragmentTransaction1.commitAllowingStateLoss();
			break;
		}

	}
}
