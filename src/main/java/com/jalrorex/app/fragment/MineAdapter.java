/*
 * Renders a ListView's ListData rows, recycling views through a tagged holder. Type 0 rows show
 * only the group view, and every other row shows the content view with its icon and title. Only a
 * row of type MineFragment.GET_NEW_MSG also shows the count view, with a red circle when isnew is
 * set. Callers fill the list from getData and then call notifyDataSetChanged.
 */
package com.jalrorex.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorex.app.R;

import java.util.ArrayList;

class MineAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	private ArrayList<ListData> data;
	
	public MineAdapter(LayoutInflater inflater) {
		super();
		this.inflater = inflater;
	}

	/**
	 * Creates the list on first use, so getCount is 0 until rows are added; callers mutate this
	 * same list directly.
	 */
	public ArrayList<ListData> getData(){
		if(data == null){
			data = new ArrayList<ListData>();
		}
		return data;
	}
	
	@Override
	public int getCount() {
		return getData().size();
	}

	@Override
	public ListData getItem(int position) {
		return getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		HolderView holder = null;
		// A recycled view with no holder tag is treated as new and inflated again.
		if(contentView == null || contentView.getTag() == null){
			contentView = inflater.inflate(R.layout.lv_item_mine, null);
			holder = new HolderView();
			holder.group = contentView.findViewById(R.id.group);
			holder.content = contentView.findViewById(R.id.content);
			holder.icon = (ImageView) contentView.findViewById(R.id.icon);
			holder.title = (TextView) contentView.findViewById(R.id.title);
			holder.count = (TextView) contentView.findViewById(R.id.count);
			contentView.setTag(holder);
		}else{
			holder = (HolderView) contentView.getTag();
		}
		ListData item = getItem(position);
		// Only the group view is shown here; title, icon and count may keep a recycled row's
		// values, but they stay hidden inside content.
		if(item.type == 0){
			holder.group.setVisibility(View.VISIBLE);
			holder.content.setVisibility(View.GONE);
		}else if(item.type == MineFragment.GET_NEW_MSG){
			holder.group.setVisibility(View.GONE);
			holder.content.setVisibility(View.VISIBLE);
			holder.title.setText(item.title);
			holder.count.setVisibility(View.VISIBLE);
			// A background of 0 removes the red circle when the row is not new, so a recycled view
			// does not carry it over.
			holder.count.setBackgroundResource(item.isnew?R.drawable.bg_circle_red:0);
			holder.icon.setImageResource(item.icon);
		}
		else{
			holder.group.setVisibility(View.GONE);
			holder.content.setVisibility(View.VISIBLE);
			holder.title.setText(item.title);
			holder.count.setVisibility(View.GONE);
			holder.count.setBackgroundResource(item.isnew?R.drawable.bg_circle_red:0);
			holder.icon.setImageResource(item.icon);
		}
		return contentView;
	}

}
