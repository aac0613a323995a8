/*
 * Lists the user's favorited promotions grouped by store in a pull-to-refresh expandable list.
 * onActivityCreated finds the views, wires the listeners and asks GetDataUtils for page 1. The
 * reply comes back through handler as message 402, and updataUI turns its JSON into grouplist and
 * childdata. The adapter is built on those same two list objects, so refilling them in place and
 * calling notifyDataSetChanged is what redraws the screen. The lists stay index-aligned, with
 * childdata.get(i) holding the promotions of grouplist.get(i), and tapping a promotion opens its
 * detail screen while tapping the bottom view opens MyFavorityHisActivity.
 */
package com.jalrorex.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import com.jalrorex.app.ui.MyFavorityHisActivity;
import com.jalrorex.app.ui.PromotionDetailActivity;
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

@SuppressLint({ "NewApi", "HandlerLeak" })
public class FavorExcerciseFragment extends Fragment implements View.OnClickListener {

	// Looked up in the activity's layout rather than this fragment's, and set as a click target in
	// bindListener.
	private View bottomview;
	private PullToRefreshExpandableListView pulltoexlistview;
	// Both lists are created in findViews and shared with the adapter, so they are null until
	// onActivityCreated runs; change them only in place, never by reassigning.
	private ArrayList<FavorHisGroupEntity> grouplist;
	private ArrayList<ArrayList<FavorHisChildEntity>> childdata;
	private ExpandableListView exlistveiw;
	private FavorexcerExpandableAdapter adapter;

	// The no-argument Handler binds to the looper of the thread that builds the fragment, so
	// updataUI runs there. Only message 402 with arg1 equal to 1 reaches updataUI; any other
	// message is dropped and the list is left untouched.
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 402:
				if (msg.arg1 == 1) {
					updataUI(msg);
				}
				break;
			}
		}
	};

	// Replaces the whole list with the stores in the response. On a JSONException the stores
	// parsed so far stay in the lists, each with its child list, and the adapter is told.
	private void updataUI(Message msg) {
		// Ends the pull indicator first, so it stops even when the parsing below fails.
		pulltoexlistview.onRefreshComplete();
		grouplist.clear();
		childdata.clear();
		try {
			JSONObject jsonObject = new JSONObject(msg.obj.toString());
			// The reply must carry a "Data" key holding an array; if the key is missing, get
			// throws and both lists stay empty.
			JSONArray storearray = new JSONArray(jsonObject.get("Data")
					.toString());
			for (int i = 0; i < storearray.length(); i++) {
				JSONObject json1 = storearray.optJSONObject(i);
				JSONObject json2 = json1.getJSONObject("store");
				FavorHisGroupEntity entity = new FavorHisGroupEntity();
				entity.setCity(json2.getString("districtName"));
				// getInt truncates a fractional value, so a distance of 1523.7 is stored as 1523.
				entity.setDistance(json2.getInt("distance"));
				Log.e("test", "distance" + json2.getInt("distance"));
				entity.setStorename(json2.getString("storeName"));
				entity.setUrl(json2.getString("storeIconURL"));
				entity.setId(json2.getInt("storeId"));
				// A store without "salesPromotions" throws here and ends the loop before that
				// store is added.
				JSONArray salesarray = new JSONArray(json1.get("salesPromotions")
						.toString());
				ArrayList<FavorHisChildEntity> childlist = new ArrayList<FavorHisChildEntity>();
				for (int j = 0; j < salesarray.length(); j++) {
					JSONObject json3 = salesarray.optJSONObject(j);
					FavorHisChildEntity childentity = new FavorHisChildEntity();
					childentity.setContent(json3.getString("name"));
					childentity.setImgurl(json3.getString("iconURL"));
					childentity.setPoint(json3.getInt("clickCount"));
					childentity.setId(json3.getInt("id"));
					childlist.add(childentity);
				}
				// The group and its children are added together only after every child has parsed,
				// so a failure inside one store adds neither and the two lists stay aligned.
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
	public void onActivityCreated(Bundle savedInstanceState) {
		// findViews must come first because bindListener and initData use the views and lists it
		// sets; by this callback the activity's view tree holds the fragment's widgets, so its
		// findViewById calls can reach them.
		findViews();
		bindListener();
		initData(1);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_favorexcercise, container,
				false);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void findViews() {
		bottomview = getActivity().findViewById(R.id.favor_excer_bottom);
		pulltoexlistview = (PullToRefreshExpandableListView) getActivity()
				.findViewById(R.id.frag_excer_exlistview);
		exlistveiw = pulltoexlistview.getRefreshableView();
		grouplist = new ArrayList<FavorHisGroupEntity>();
		childdata = new ArrayList<ArrayList<FavorHisChildEntity>>();
		// The adapter keeps references to these two lists, which is how updataUI's changes reach
		// the screen.
		adapter = new FavorexcerExpandableAdapter(exlistveiw, getActivity(),
				grouplist, childdata);
		exlistveiw.setAdapter(adapter);
	}

	private void bindListener() {
		bottomview.setOnClickListener(this);
		pulltoexlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull always reloads page 1, and updataUI then replaces the whole list with it.
				initData(1);
			}
		});
	}

	private int currentpage = 1;
	private void initData(int pageNo) {
		String absUrl = "http://203.0.113.10/server/server//user/favorite/promotions";
		PostBodyfavorexcersice body=new PostBodyfavorexcersice();
		// Without a known location, lat and lng keep whatever defaults PostBodyfavorexcersice
		// gives them.
		if(ZrpApplication.getLastLocation()!=null){
			body.lat=ZrpApplication.getLastLocation().getLatitude();
			body.lng=ZrpApplication.getLastLocation().getLongitude();
		}
		body.pageNo=pageNo;
		// With a page size of 10, page 1 holds at most 10 favorited stores.
		body.pageSize=10;
		Log.e("test", " body.lng"+body.lng+"body.lat"+body.lat);
		// The body goes out as Gson JSON; the answer arrives later on handler, not as a return
		// value.
		GetDataUtils.getMinfavorExcerData(getActivity(), handler, absUrl,
				new Gson().toJson(body));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.favor_excer_bottom:
			startActivity(new Intent(getActivity(), MyFavorityHisActivity.class));
			break;
		default:
			break;
		}
	}

	// Reads straight from the fragment's shared lists and uses positions as ids, so ids shift
	// whenever the data is reloaded.
	class FavorexcerExpandableAdapter extends BaseExpandableListAdapter {
		private ArrayList<FavorHisGroupEntity> groupdata;
		private ArrayList<ArrayList<FavorHisChildEntity>> childdata;
		private Activity activity;
		private ExpandableListView exlistview;

		public FavorexcerExpandableAdapter(ExpandableListView exlistveiw,
				Activity activity, ArrayList<FavorHisGroupEntity> grouplist,
				ArrayList<ArrayList<FavorHisChildEntity>> childlist) {
			this.groupdata = grouplist;
			this.childdata = childlist;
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
			// Row views are inflated once and reused; the holder in the tag saves repeated
			// findViewById lookups on recycled rows.
			ChildViewholder childholder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.myhis_childitem, null);
				childholder = new ChildViewholder();
				childholder.content = (TextView) convertView
						.findViewById(R.id.myhis_item_content);
				childholder.childimg = (ImageView) convertView
						.findViewById(R.id.myhis_item_img);
				childholder.point = (TextView) convertView
						.findViewById(R.id.myhis_item_point);
				convertView.setTag(childholder);
			} else {
				childholder = (ChildViewholder) convertView.getTag();
			}
			// The promotion's clickCount is passed into the pmt_lookat_count format string,
			// formatted for the device locale.
			childholder.point.setText(String.format(Locale.getDefault(),
					getString(R.string.pmt_lookat_count), childdata.get(groupPosition).get(childPosition).getPoint()));
			childholder.content.setText(childdata.get(groupPosition)
					.get(childPosition).getContent());
			// Only a path longer than one character is loaded, so null, "" or a single character
			// shows no image; the path is appended to the server base address.
			if (childdata.get(groupPosition).get(childPosition).getImgurl() != null
					&& childdata.get(groupPosition).get(childPosition)
							.getImgurl().length() > 1) {
				ImageLoaderUtil.displayImage("http://203.0.113.10/server"
						+ childdata.get(groupPosition).get(childPosition)
								.getImgurl(), childholder.childimg);
			}
			if (childPosition == 0) {
				exlistview.setChildDivider(getResources().getDrawable(
						R.drawable.line_shape_favor));
			}
			// A new listener is set on every bind so the captured positions match the data now
			// shown in this recycled row.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("test", childPosition + "");
					Intent promotion=new Intent(getActivity(),PromotionDetailActivity.class);
					// The promotion id goes to PromotionDetailActivity under the "PromotionId"
					// key.
					promotion.putExtra("PromotionId", childdata.get(groupPosition).get(childPosition).getId());
					getActivity().startActivity(promotion);
				}
			});
			return convertView;
		}

		// Each store shows at most two promotions.
		@Override
		public int getChildrenCount(int groupPosition) {
			// Example: a store with 5 promotions reports 2, one with 1 reports 1, while childdata
			// still keeps all 5.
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
			// Hiding the indicator and expanding every group as it is drawn keeps all children
			// visible, so groups never appear collapsed.
			exlistview.setGroupIndicator(null);
			exlistview.expandGroup(groupPosition);
			if (groupdata.get(groupPosition).getUrl() != null
					&& groupdata.get(groupPosition).getUrl().length() > 1) {
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + groupdata.get(groupPosition).getUrl(), 
						groupholder.topimage);
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are list positions, which change after each reload, so they are not stable.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Row taps are handled by the listener set in getChildView, not by the list's
			// child-click handling.
			return false;
		}

	}

	// Caches a group row's views in its tag so recycled rows skip the lookups.
	class GroupViewholder {
		TextView storename;
		TextView citytext;
		ImageView topimage;
		View view;
		TextView distance;
	}

	// Caches a promotion row's text and image views for reuse.
	class ChildViewholder {
		TextView content;
		ImageView childimg;
		TextView point;
	}
}
