/*
 * Shows a fixed list of three branch entries, each drawn with the same logo image. onCreate sets
 * the layout, then findViews attaches a BranchAdapter to the list and fills the adapter's data.
 * The adapter owns the ListData list and reuses row views by keeping a HolderView in each row's
 * tag. A result that comes back with code 0 also closes this screen.
 */
package com.jalrorex.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorex.app.R;

import java.util.ArrayList;

public class BranchesActivity extends Activity
{
	/** 列表的 listView */
	private ListView listView;
	
	private BranchAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branches);
		findViews();
		bindListener();
	}
	
	/** findViews() 用于查找控件 */
	private void findViews()
	{
		listView = (ListView) this.findViewById(R.id.listview);
		
		// A cache color hint of 0 makes the list's scroll cache transparent, so the window
		// background shows through while scrolling instead of a solid fill.
		listView.setCacheColorHint(0);
		adapter = new BranchAdapter(getLayoutInflater());
		listView.setAdapter(adapter);
		
		adapter.getData().add(new ListData(1, "手机助手"));
		adapter.getData().add(new ListData(2, "应用推荐"));
		adapter.getData().add(new ListData(3, "联通服务"));
		
		// The items are added after setAdapter, so the list must be told to re-read getCount and
		// redraw.
		adapter.notifyDataSetChanged();
	}
	
	/** bindListener() 用于绑定监听事件 */
	private void bindListener()
	{
		
		
	}
	
	class ListData
	{
		public int type;
		public String title;
		public int photo;
		
		public ListData(int type, String title)
		{
			this.type = type;
			this.title = title;
			// Every entry gets the same drawable, and getView never reads type.
			this.photo = R.drawable.logo256;
		}
	}
	
	/** <em>分校信息</em> 列表的 <b>Adapter</b> */
	class BranchAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;//布局装载器对象   
		
		private ArrayList<ListData> data;//界面要显示的数据
		
		public BranchAdapter(LayoutInflater inflater)
		{
			this.inflater = inflater;
		}
		
		public ArrayList<ListData> getData()
		{
			// The list is created on first access, so getCount returns 0 rather than failing
			// before any data is added.
			if (data == null)
				data = new ArrayList<ListData>();
			return data;
		}
		
		@Override
		public int getCount()
		{
			return getData().size();
		}
		
		@Override
		public ListData getItem(int position)
		{
			return getData().get(position);
		}
		
		@Override
		public long getItemId(int position)
		{
			// The row position doubles as its id, so an item's id changes if items are reordered.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			HolderView holderView = null;
			// A reused row keeps its HolderView in its tag, which skips the findViewById lookups;
			// a row without a tag is inflated fresh.
			if (convertView != null && convertView.getTag() != null)
			{
				holderView = (HolderView) convertView.getTag();
			} else
			{
				// With a null parent, the layout_ attributes on the item's root view in XML are
				// not applied.
				convertView = inflater.inflate(R.layout.lv_item_mine, null);
				holderView = new HolderView();
				holderView.title = (TextView) convertView.findViewById(R.id.title);
				holderView.photo = (ImageView) convertView.findViewById(R.id.photo);
				convertView.setTag(holderView);
			}
			ListData listData = getItem(position);
			holderView.title.setText(listData.title);
			holderView.photo.setImageResource(listData.photo);
			return convertView;
		}
	}
	
	class HolderView
	{
		public TextView title;
		public ImageView photo;
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Only resultCode 0, the value of Activity.RESULT_CANCELED, closes this screen as well;
		// any other result leaves it open.
		switch (resultCode)
		{
		case 0:
			finish();
			break;
		default:
			break;
		}
	}
	
}
