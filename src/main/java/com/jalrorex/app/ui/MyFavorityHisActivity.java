/*
 * Shows the user's favorite stores as an expandable list: each store is a group, and its sales
 * promotions are the children. onCreate sets up the views and listeners, then requests the first
 * page. The reply arrives on handler, which passes it to updateUI to rebuild grouplist and
 * childdata. The adapter holds those same two list objects, so updateUI changes them in place and
 * then notifies it. Pull-to-refresh reruns initData, and tapping a promotion opens its detail
 * screen.
 */
package com.jalrorex.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.PostBodyfavorexcersice;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.PullToRefreshBase;
import com.jalrorex.app.view.PullToRefreshExpandableListView;
import com.jalrorex.entity.FavorHisChildEntity;
import com.jalrorex.entity.FavorHisGroupEntity;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFavorityHisActivity extends BaseActivity implements View.OnClickListener{
	
	private PullToRefreshExpandableListView pulltolistview;
	private ExpandableListView exlistview;
	private FavorExpandableAdapter adapter;

	/**
	 * Indexed in parallel with grouplist: childdata.get(i) holds the promotions of
	 * grouplist.get(i), and the adapter reads both by the same group position.
	 */
	private ArrayList<ArrayList<FavorHisChildEntity>> childdata;
	private ArrayList<FavorHisGroupEntity> grouplist;
	private TextView toptext;
	private ImageView backbtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorhistory);
		// Order matters: bindListener needs the views findViews looks up, and the reply to
		// initData is drawn through the adapter findViews creates.
		findViews();
		bindListener();
		initData();
	}
	
	private void findViews(){
		backbtn=(ImageView)findViewById(R.id.my_back);
		backbtn.setImageResource(R.drawable.favor_backbtn);
		
		toptext=(TextView)findViewById(R.id.my_top_text);
		toptext.setText("我的收藏");
		
		pulltolistview =(PullToRefreshExpandableListView)findViewById(R.id.myhis_exlistview);
		exlistview=pulltolistview.getRefreshableView();
		
		grouplist=new ArrayList<FavorHisGroupEntity>();
		childdata=new ArrayList<ArrayList<FavorHisChildEntity>>();
		
		// The adapter gets these same list instances, so the clear and add calls in updateUI
		// change what it displays.
		adapter=new FavorExpandableAdapter(exlistview, this, grouplist, childdata);
	
		exlistview.setAdapter(adapter);
	}
	
	private void bindListener(){
 		backbtn.setOnClickListener(this);
 		
 		pulltolistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
 			     
			     @Override
 			     public void onRefresh() {
			    	 initData();
 			  }    
	        });
	}
	
	private void initData(){
		String url="http://203.0.113.10/server/server/user/favorite/history";
		PostBodyfavorexcersice body=new PostBodyfavorexcersice();
		// Location is optional; without a last fix, lat and lng are left unset on the body.
		if(ZrpApplication.getLastLocation()!=null){
		body.lat=ZrpApplication.getLastLocation().getLatitude();
		body.lng=ZrpApplication.getLastLocation().getLongitude();}
		// Always page 1 with 10 entries, so a refresh reloads that page rather than appending
		// more.
		body.pageNo=1;
		body.pageSize=10;
		
		// The result comes back through handler, not as a return value.
		GetDataUtils.getMinefavorHisExercise(this, handler, url, new Gson().toJson(body));
	}
	
	/**
	 * Created as a field while the activity is constructed, so it runs on that thread's looper and
	 * updateUI may touch views. Only what 404 with arg1 1 reaches updateUI; any other message is
	 * ignored.
	 */
	@SuppressLint("HandlerLeak")
	final Handler handler=new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 404:
				if(msg.arg1==1){
					updateUI(msg);
				}
				break;
				}
		}
	};
	
	private void updateUI(Message msg){
		// Stops the pull-to-refresh animation before parsing, so it ends even when the reply is
		// malformed.
		pulltolistview.onRefreshComplete();
		// Both lists are emptied first. If parsing throws partway, they keep only the stores read
		// before the error, each group with its child list, and the adapter is told.
		grouplist.clear();
		childdata.clear();
		
		try {
			// Expected reply: an object whose Data is an array, each element holding a store
			// object and a salesPromotions array. For example, two stores, the first with three
			// promotions, give grouplist size 2 and childdata.get(0).size() 3.
			JSONObject jsonObject=new JSONObject(msg.obj.toString());
			JSONArray storearray=new JSONArray(jsonObject.get("Data").toString());
			for(int i=0;i<storearray.length();i++){
				JSONObject json1=storearray.optJSONObject(i);
				JSONObject json2=json1.getJSONObject("store");
				
				FavorHisGroupEntity entity=new FavorHisGroupEntity();
				
				// A missing key or wrong type in any of these get calls throws JSONException,
				// which ends the whole loop at the catch below.
				entity.setCity(json2.getString("districtName"));
				entity.setDistance(json2.getInt("distance"));
				entity.setStorename(json2.getString("storeName"));
				entity.setUrl(json2.getString("storeIconURL"));
				entity.setId(json2.getInt("storeId"));
				
				JSONArray salesarray=new JSONArray(json1.get("salesPromotions").toString());
				ArrayList<FavorHisChildEntity> childlist=new ArrayList<FavorHisChildEntity>();
				for(int j=0;j<salesarray.length();j++){
					JSONObject json3=salesarray.optJSONObject(j);
					FavorHisChildEntity childentity=new FavorHisChildEntity();
					
					childentity.setContent(json3.getString("name"));
					childentity.setImgurl(json3.getString("iconURL"));
					childentity.setPoint(json3.getInt("clickCount"));
					childentity.setId(json3.getInt("id"));
					
					childlist.add(childentity);
				}
				// one child list per store, kept in step with grouplist
				grouplist.add(entity);
				childdata.add(childlist);
			}
			adapter.notifyDataSetChanged();
		
		} catch (JSONException e) {
			e.printStackTrace();
			adapter.notifyDataSetChanged();
		}
	}
	
    @Override  
    public void onBackPressed(){
     super.onBackPressed();
    }
	
	/**
	 * Reads groupdata and childdata purely by position. Ids are positions and hasStableIds is
	 * false, so after a rebuild every row is redrawn from the lists.
	 */
	class FavorExpandableAdapter extends BaseExpandableListAdapter{
		private ArrayList<FavorHisGroupEntity> groupdata;
		private ArrayList<ArrayList<FavorHisChildEntity>> childdata;
		private Activity activity;
		private ExpandableListView exlistview;
		
		public FavorExpandableAdapter(ExpandableListView exlistveiw,Activity activity,ArrayList<FavorHisGroupEntity> grouplist,ArrayList<ArrayList<FavorHisChildEntity>> childlist){
			this.groupdata=grouplist;
			this.childdata=childlist;
			this.activity=activity;
			this.exlistview=exlistveiw;
		}
		
		
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childdata.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
		
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, final ViewGroup parent) {
			ChildViewholder childholder;
			// Holder pattern: a new row is inflated once and its subviews cached in its tag, and
			// recycled rows reuse those references.
			if(convertView==null){
				convertView=LayoutInflater.from(activity).inflate(R.layout.myhis_childitem, null);
				
				childholder=new ChildViewholder();
				
				childholder.content=(TextView)convertView.findViewById(R.id.myhis_item_content);
				childholder.childimg=(ImageView)convertView.findViewById(R.id.myhis_item_img);
				childholder.point=(TextView)convertView.findViewById(R.id.myhis_item_point);
				convertView.setTag(childholder);
			}else{
				childholder=(ChildViewholder)convertView.getTag();
			}
			
			childholder.content.setText(childdata.get(groupPosition).get(childPosition).getContent());
			
			// Inserts clickCount into the pmt_lookat_count string resource, formatted with the
			// device locale.
			childholder.point.setText(String.format(Locale.getDefault(), getString(R.string.pmt_lookat_count), childdata.get(groupPosition).get(childPosition).getPoint()));
			
			// A null url, or one of length 0 or 1, requests no image; otherwise the stored path is
			// appended to the server base.
			if((childdata.get(groupPosition).get(childPosition).getImgurl()!=null)&&(childdata.get(groupPosition).get(childPosition).getImgurl().length()>1)){
			ImageLoaderUtil.displayImage("http://203.0.113.10/server"+childdata.get(groupPosition).get(childPosition).getImgurl(),childholder.childimg);
			}
			
			// setChildDivider applies to the whole list, so it is set again whenever the first
			// child of any group is drawn.
			if(childPosition==0){
				exlistview.setChildDivider(getResources().getDrawable(R.drawable.line_shape_favor));
			}
			
			// Final copies let the click listener capture the positions this row was bound with;
			// each rebind replaces the listener.
			final  int child=childPosition;final int group=groupPosition;
			
			// Taps are handled by this per-row listener, which opens PromotionDetailActivity with
			// the promotion id under PromotionId; isChildSelectable returns false for every child.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("test",child+"");
					Intent promotion=new Intent(MyFavorityHisActivity.this,PromotionDetailActivity.class);
					promotion.putExtra("PromotionId", childdata.get(group).get(child).getId());
					startActivity(promotion);
				}
			});
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return childdata.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupdata.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groupdata.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupViewholder groupholder;
			if(convertView==null){
				convertView=LayoutInflater.from(activity).inflate(R.layout.myhis_groupitem, null);
				
				groupholder=new GroupViewholder();
				
				groupholder.storename=(TextView)convertView.findViewById(R.id.myhis_groupitem_storename);
				groupholder.topimage=(ImageView)convertView.findViewById(R.id.myhis_groupitem_topimg);
				groupholder.citytext=(TextView)convertView.findViewById(R.id.myhis_groupitem_text);
				groupholder.distance=(TextView)convertView.findViewById(R.id.myhis_groupitem_distance);
				groupholder.view=convertView.findViewById(R.id.martop);
				convertView.setTag(groupholder);
			}else{
				groupholder=(GroupViewholder)convertView.getTag();
			}
			
			groupholder.storename.setText(groupdata.get(groupPosition).getStorename());
			
			groupholder.citytext.setText("["+groupdata.get(groupPosition).getCity()+"]");
			
			groupholder.distance.setText(ZrpApplication.formatDistance(groupdata.get(groupPosition).getDistance()));
			
			if(groupdata.get(groupPosition).getUrl()!=null&&groupdata.get(groupPosition).getUrl().length()>1){
			ImageLoaderUtil.displayImage("http://203.0.113.10/server"+groupdata.get(groupPosition).getUrl(), groupholder.topimage);
			}
			
			// Removes the default expand arrow and expands each group as it is drawn, so every
			// displayed store shows its promotions without a tap.
			exlistview.setGroupIndicator(null);
			exlistview.expandGroup(groupPosition);
			
			// The martop view is hidden only for the first group; the else branch shows it again
			// because a recycled view may come from group 0.
			if(groupPosition==0){
				groupholder.view.setVisibility(View.GONE);
			}else{
				groupholder.view.setVisibility(View.VISIBLE);
			}
			
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
		
	}
	
	/**
	 * Caches a child row's subviews in the row's tag.
	 */
	class ChildViewholder{
		TextView content;
		ImageView childimg;
		TextView point;
	}
	
	class GroupViewholder{
		TextView storename;
		ImageView topimage;
		TextView citytext;
		TextView distance;
		View view;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0, the value of RESULT_CANCELED, closes this screen as well; other
		// codes are ignored.
		switch(resultCode){
		case 0:
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.my_back:
			finish();
			break;
		}
	}
}
