/*
 * Lists the user's favorited stores in a pull-to-refresh expandable list, each store a group row
 * with one child row for its advertising image. onActivityCreated finds the views, wires the pull
 * listener and asks GetDataUtils for page 1. The reply returns through handler as message 403, and
 * updateUI rebuilds grouplist and childdata from its JSON. The adapter reads those same list
 * objects, so refilling them and calling notifyDataSetChanged redraws the list, and
 * childdata.get(i) always holds the single child of grouplist.get(i). Tapping an image row opens
 * StoreDetailActivity for that store.
 */
package com.jalrorex.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.PostBodyfavorexcersice;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.ui.StoreDetailActivity;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.PullToRefreshBase;
import com.jalrorex.app.view.PullToRefreshExpandableListView;
import com.jalrorex.entity.FavorHisGroupEntity;
import com.jalrorex.entity.FavormerchantEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class FavorMerchantFragment extends Fragment implements View.OnClickListener {

	/**
	 * Wraps exlistveiw; its onRefreshComplete must be called to end a pull.
	 */
	private PullToRefreshExpandableListView pulltolistview;
	private ExpandableListView exlistveiw;
	/**
	 * Created in findViews and handed to the adapter by reference, so they must be changed in
	 * place, never reassigned.
	 */
	private ArrayList<FavorHisGroupEntity> grouplist;
	private ArrayList<ArrayList<FavormerchantEntity>> childdata;
	private FavormerchantExpandableAdapter adapter;

	/**
	 * Only message 403 with arg1 equal to 1 reaches updateUI; other messages leave the list as it
	 * was.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 403:
				if (msg.arg1 == 1) {
					updateUI(msg);
				}
				break;
			}
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_favormerchant, container,
				false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// findViews must run before bindListener and initData, which use the views and lists it
		// sets.
		findViews();
		bindListener();
		initData();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void initData() {
		// Always requests page 1 with up to 10 stores; without a known location, lat and lng keep
		// the defaults of PostBodyfavorexcersice.
		String absUrl = "http://203.0.113.10/server/server/user/favorite/stores";
		PostBodyfavorexcersice body = new PostBodyfavorexcersice();
		if (ZrpApplication.getLastLocation() != null) {
			body.lat = ZrpApplication.getLastLocation().getLatitude();
			body.lng = ZrpApplication.getLastLocation().getLongitude();
		}
		body.pageNo = 1;
		body.pageSize = 10;
		// The answer arrives later on handler as message 403, not as a return value.
		GetDataUtils.getMinefavorStorelist(getActivity(), handler, absUrl,
				new Gson().toJson(body));
	}

	private void findViews() {
		// Found through the activity's view tree, so the id must be unique across the whole
		// activity.
		pulltolistview = (PullToRefreshExpandableListView) getActivity()
				.findViewById(R.id.frag_merchant_exlistview);
		exlistveiw = pulltolistview.getRefreshableView();
		grouplist = new ArrayList<FavorHisGroupEntity>();
		childdata = new ArrayList<ArrayList<FavormerchantEntity>>();
		adapter = new FavormerchantExpandableAdapter(exlistveiw, getActivity(),
				grouplist, childdata);
		exlistveiw.setAdapter(adapter);
	}

	private void bindListener() {
		// A pull reloads page 1 from scratch, and updateUI then replaces the whole list.
		pulltolistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				initData();
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	private void updateUI(Message msg) {
		// Ends the pull indicator before parsing, so it stops even when the reply is malformed.
		pulltolistview.onRefreshComplete();
		grouplist.clear();
		childdata.clear();
		try {
			JSONObject jsonObject = new JSONObject(msg.obj.toString());
			// A reply without a "Data" array throws here and leaves both lists empty.
			JSONArray storearray = new JSONArray(jsonObject.get("Data")
					.toString());
			for (int i = 0; i < storearray.length(); i++) {
				JSONObject json1 = storearray.optJSONObject(i);
				ArrayList<FavormerchantEntity> childlist = new ArrayList<FavormerchantEntity>();
				FavorHisGroupEntity groupentity = new FavorHisGroupEntity();
				// Each store yields exactly one child entry, carrying the advertising image and
				// the store id for the detail screen.
				FavormerchantEntity childEntity = new FavormerchantEntity();
				groupentity.setStorename(json1.getString("name"));
				groupentity.setCity(json1.getString("districtName"));
				groupentity.setDistance(json1.getInt("distance"));
				groupentity.setId(json1.getInt("id"));
				groupentity.setUrl(json1.getString("iconURL"));
				// The group is added before its child, and the child is added in both branches
				// below, so the two lists keep the same length.
				grouplist.add(groupentity);
				// A store without an advertising image still gets one child entry.
				try {
					// getString throws when "advImageURL" is absent, and the catch below still
					// adds the entry.
					childEntity.setUrl(json1.getString("advImageURL"));
					childEntity.setDetailId(json1.getInt("id"));
					childlist.add(childEntity);
					childdata.add(childlist);
				} catch (Exception e) {
					// An empty URL has length 0, so getChildView skips loading and the row shows
					// no image.
					childEntity.setUrl("");
					childEntity.setDetailId(json1.getInt("id"));
					childlist.add(childEntity);
					childdata.add(childlist);
				}
			}
			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reads the fragment's shared lists directly and uses positions as ids, which shift after
	 * every reload.
	 */
	class FavormerchantExpandableAdapter extends BaseExpandableListAdapter {
		private ArrayList<FavorHisGroupEntity> groupdata;
		private ArrayList<ArrayList<FavormerchantEntity>> childdata;
		private Activity activity;
		private ExpandableListView exlistview;

		public FavormerchantExpandableAdapter(ExpandableListView exlistveiw,
				Activity activity, ArrayList<FavorHisGroupEntity> grouplist,
				ArrayList<ArrayList<FavormerchantEntity>> childdata) {
			this.groupdata = grouplist;
			this.childdata = childdata;
			this.activity = activity;
			this.exlistview = exlistveiw;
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
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			// The child row is inflated once and reused through the holder kept in its tag.
			ChildViewholder childholder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.mymerchant_childitem, null);
				childholder = new ChildViewholder();
				childholder.childimg = (ImageView) convertView
						.findViewById(R.id.mymerchant_img);
				convertView.setTag(childholder);
			} else {
				childholder = (ChildViewholder) convertView.getTag();
			}
			// Sets the list-wide child divider each time a first child is bound.
			if (childPosition == 0) {
				exlistview.setChildDivider(getResources().getDrawable(
						R.drawable.line_shape_favor));
			}
			if (childdata.get(groupPosition).get(childPosition).getUrl() != null
					&& childdata.get(groupPosition).get(childPosition).getUrl()
							.length() > 1) {
				// FIT_XY stretches the image into a box ZrpApplication.sWidth wide and half that
				// high, e.g. an sWidth of 1080 gives 1080 by 540.
				childholder.childimg.setScaleType(ImageView.ScaleType.FIT_XY);
				childholder.childimg.setLayoutParams(new RelativeLayout.LayoutParams(
						ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
				ImageLoaderUtil.displayImage("http://203.0.113.10/server"
						+ childdata.get(groupPosition).get(childPosition)
								.getUrl(), childholder.childimg);
			}
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent storedetailintent=new Intent(getActivity(),StoreDetailActivity.class);
					// getDetailId holds the store's id, which StoreDetailActivity receives under
					// "StoreId".
					storedetailintent.putExtra("StoreId", childdata.get(groupPosition).get(childPosition).getDetailId());
					getActivity().startActivity(storedetailintent);
				}
			});
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// updateUI adds one child per store, so this returns 1 for each loaded store.
			return childdata.get(groupPosition).size() > 2 ? 2 : childdata
					.get(groupPosition).size();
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
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.myhis_groupitem, null);
				groupholder = new GroupViewholder();
				groupholder.storename = (TextView) convertView
						.findViewById(R.id.myhis_groupitem_storename);
				groupholder.topimage = (ImageView) convertView
						.findViewById(R.id.myhis_groupitem_topimg);
				groupholder.citytext = (TextView) convertView
						.findViewById(R.id.myhis_groupitem_text);
				groupholder.distance = (TextView) convertView
						.findViewById(R.id.myhis_groupitem_distance);
				groupholder.view = convertView.findViewById(R.id.martop);
				convertView.setTag(groupholder);
			} else {
				groupholder = (GroupViewholder) convertView.getTag();
			}
			groupholder.storename.setText(groupdata.get(groupPosition)
					.getStorename());
			groupholder.citytext.setText("["
					+ groupdata.get(groupPosition).getCity() + "]");
			groupholder.distance.setText(ZrpApplication.formatDistance(groupdata
					.get(groupPosition).getDistance()));
			// A null URL, or one of one character or less, leaves the icon unloaded.
			if (groupdata.get(groupPosition).getUrl() != null
					&& groupdata.get(groupPosition).getUrl().length() > 1) {
				ImageLoaderUtil.displayImage("http://203.0.113.10/server"
						+ groupdata.get(groupPosition).getUrl(),
						groupholder.topimage);
			}
			// Hiding the indicator and expanding each group as it is drawn keeps every image row
			// visible.
			exlistview.setGroupIndicator(null);
			exlistview.expandGroup(groupPosition);
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Positions change after each reload, so the ids are not stable.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Taps go to the listener set in getChildView rather than the list's child-click
			// handling.
			return false;
		}
	}

	/**
	 * Caches a group row's views in its tag for reuse by recycled rows.
	 */
	class GroupViewholder {
		TextView storename;
		TextView citytext;
		ImageView topimage;
		View view;
		TextView distance;
	}

	class ChildViewholder {
		ImageView childimg;
		TextView content;
		TextView point;
	}

}
