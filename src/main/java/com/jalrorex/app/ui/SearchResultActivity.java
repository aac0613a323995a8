/*
 * Shows store search results for the keyword in the Intent extra "keyword" and lets the user
 * search again from the edit box with the button or the keyboard Enter key. Every search goes
 * through startSearch, which posts a JSON PostBodySearch via GetDataUtils with handler and then
 * serializes the history list array to the private file "searchcache". initData loads that history
 * from the file, and checkSearch appends new keywords to it. Results arrive on handler as message
 * 414 and reach the list through updateUI, with SearchResultAdapter binding UIStoreBranch items to
 * rows and opening StoreDetailActivity on tap.
 */
package com.jalrorex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.PostBodySearch;
import com.jalrorex.app.content.UIStoreBranch;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchResultActivity extends BaseActivity {
	private Button btncancel;
	private EditText edit;
	/**
	 * Search history, each entry a one-entry map under "key"; initData replaces it with whatever
	 * readCache returns, which can be null.
	 */
	private ArrayList<HashMap<String, String>> array = new ArrayList<HashMap<String,String>>();
	private ListView listView;
	private String searchword;
	private SearchResultAdapter adapter;
	/**
	 * Current results; updateUI clears this list and then replaces it with the new one.
	 */
	private ArrayList<UIStoreBranch> data;
	private ImageView imgback;
    private TextView toptext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchresult);
		searchword = getIntent().getStringExtra("keyword");
		Log.e("test", searchword);
		
		findViews();
		bindListener();
		initData();
	}
	
	private void findViews() {
		toptext = (TextView)findViewById(R.id.my_top_text);
		toptext.setText("搜索");
		imgback = (ImageView) findViewById(R.id.my_back);
		imgback.setImageResource(R.drawable.favor_backbtn);
		btncancel = (Button) findViewById(R.id.btn_result_cancel);
		edit = (EditText) findViewById(R.id.et_result);
		edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		listView = (ListView)findViewById(R.id.lv_search_result);
		// A cache colour hint of 0 keeps the list background transparent while scrolling.
		listView.setCacheColorHint(0);
	}

	private void bindListener() {
		edit.setOnKeyListener(onKey);
		btncancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkSearch();
				
			}
		});
		imgback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}

	private void initData() {
		// readCache returns null when the file is missing or unreadable; checkSearch then starts a
		// fresh list.
		array = (ArrayList<HashMap<String, String>>) readCache("searchcache");
		
		Log.e("test", "arrayresult::"+array);
		// The first search runs only for a non-empty keyword, and it is sent before the box is
		// filled.
		if(searchword.length() > 0){
			startSearch(searchword, 0);
			edit.setText(searchword);
		}
	}
	
	/**
	 * 读取缓存的对象，文件不存在时创建空文件
	 */
	private Object readCache(String filename){
		// Looks in getFilesDir, the same directory openFileInput reads, so the existence check
		// matches the file opened.
		File f = new File(getApplicationContext().getFilesDir(), filename);
		if(f.exists()){
    		try {
                FileInputStream fis = openFileInput(filename);
                ObjectInputStream ois = new ObjectInputStream(fis);
                Object o = ois.readObject();
                Log.e("test", "result::"+o.toString());
                return o;
    		}catch (Exception e) {
    				e.printStackTrace();
    		}
		}else{
			try {
				// A missing file is created empty, so later checks find it; reading an empty file
				// makes ObjectInputStream throw, which is caught and yields null.
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	

	private void checkSearch() {
		String text = edit.getText().toString();	
		// Duplicates are found by map equality, so searching "tea" twice finds an equal {key=tea}
		// and adds nothing; the match is exact and case-sensitive.
		HashMap<String,String> hashmap = new HashMap<String, String>();
		hashmap.put("key", text);
		if(text != null && text.length() > 0){
			if(array == null){
				array = new ArrayList<HashMap<String,String>>();	
				array.add(hashmap);
			}else{
				if(!array.contains(hashmap)){
					array.add(hashmap);
				}
			}
			// startSearch writes the history to disk, so this addition is saved after the request
			// is sent.
			startSearch(text,1);
		}else{
			Toast.makeText(SearchResultActivity.this, "请输入搜索关键字", Toast.LENGTH_LONG).show();
		}
		
	}
	
	private void updateUI(Object obj) {
		// Emptying the old list and notifying first clears the rows even when obj is null and no
		// new adapter is set.
		if (data != null && data.size() > 0) {
			data.clear();
		}
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
		// A fresh adapter is built for each result set instead of the old one being updated.
		if (obj != null) {
			data = (ArrayList<UIStoreBranch>) obj;
			adapter = new SearchResultAdapter(this, data);
			listView.setAdapter(adapter);
		}
	}
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 414:
				// Only arg1 == 1 results are shown; any other arg1 leaves the list as it was.
				if (msg.arg1 == 1) {
					updateUI(msg.obj);
				}
				break;
			default:
				break;
			}
		};
	};
	
	private View.OnKeyListener onKey = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean b = false;
			// Acts on ACTION_DOWN only, so one Enter press does not search again on key up;
			// returning true consumes the event.
			if (keyCode == KeyEvent.KEYCODE_ENTER // 虚拟键盘搜索键Go
																							// 对应66
					&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
				InputMethodManager imm = (InputMethodManager) v
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm
							.hideSoftInputFromWindow(
									v.getApplicationWindowToken(), 0);
				}
				checkSearch();
				b = true;
			}
			return b;
		}
	};
	
	private void startSearch(String word,int i) {
		String absUrl = "http://203.0.113.10/server/server/search/doSearch";
		PostBodySearch body = new PostBodySearch();
		body.word = word;
		body.pageNo = 1;
		// One page of up to 999 results is requested, so no paging is done.
		body.pageSize = 999;
		// Without a last location, lat and lng keep their PostBodySearch defaults.
		if (ZrpApplication.getLastLocation() != null) {
			body.lat = ZrpApplication.getLastLocation().getLatitude();
			body.lng = ZrpApplication.getLastLocation().getLongitude();
		}
		// The city id is narrowed to short, so values above 32767 would wrap.
		body.cityId = (short) ZrpApplication.getCurrentCity().id;
		Log.e("test", new Gson().toJson(body));
		GetDataUtils.getSearchList(this, handler, absUrl,
				new Gson().toJson(body));
		// History is saved after each request is sent, whatever the reply.
		writeCache(array,"searchcache");
	}
	


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Any cancelled child result closes the search screen as well.
		switch (resultCode) {
		case RESULT_CANCELED:
			finish();
			break;
		case RESULT_OK:
			break;
		}
	}
	@Override
	protected void onPause() {
        super.onPause();
	}
	
	private void writeCache(Object obj, String filename){
	    try {
			File f = new File(getApplicationContext().getFilesDir(), filename);
			// openFileOutput writes to the same files directory and MODE_PRIVATE replaces earlier
			// contents, so the file holds only the latest list.
			if(f.exists() || f.createNewFile()){
				FileOutputStream fos = openFileOutput(filename, Context.MODE_PRIVATE);
		    ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(obj);
	            oos.flush();
	            oos.close();
	            Log.e("test", "write close"+obj.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	      
	}

	/**
	 * Keeps the list it is given, not a copy, so updateUI's clear on the activity's data empties
	 * this adapter too.
	 */
	class SearchResultAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<UIStoreBranch> data;

		public SearchResultAdapter(Context context, ArrayList<UIStoreBranch> data) {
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			BranchHolder holder;
			// New rows are inflated and their child views stored in a BranchHolder; recycled rows
			// reuse the holder saved as their tag.
			if (convertView == null) {
				holder = new BranchHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_branch, null);
				holder.img_icon = (ImageView) convertView.findViewById(R.id.br_store_icon);
				holder.store_img = (ImageView) convertView.findViewById(R.id.br_store_img);
				holder.store_name = (TextView) convertView.findViewById(R.id.br_store_name);
				holder.store_address = (TextView) convertView.findViewById(R.id.br_store_address);
				holder.distance = (TextView) convertView.findViewById(R.id.br_store_distance);
				holder.ratebar = (RatingBar) convertView.findViewById(R.id.br_com_score);
				holder.rating = (TextView) convertView.findViewById(R.id.br_score_text);
				holder.comments = (TextView) convertView.findViewById(R.id.br_score_pep);
				holder.detail_addr = (TextView) convertView.findViewById(R.id.br_store_decripe);
			} else {
				holder = (BranchHolder) convertView.getTag();
			}
			// Images load only for paths longer than one character, prefixed with the server base;
			// otherwise a recycled row keeps the image of the row it last showed.
			if(data.get(position).iconURL != null && data.get(position).iconURL.length() > 1){
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + data.get(position).iconURL, holder.img_icon);
			}
			if(data.get(position).advImageURL != null && data.get(position).advImageURL.length() > 1){
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + data.get(position).advImageURL, holder.store_img);
			}
			holder.store_name.setText(data.get(position).name);
			holder.store_address.setText("["+data.get(position).districtName+"]");
			holder.distance.setText(ZrpApplication.formatDistance(data.get(position).distance));
			// averageScore is halved for the stars, e.g. 8 shows four stars while the text still
			// reads 8分.
			holder.ratebar.setRating(data.get(position).averageScore/2.0f);
			holder.rating.setText(data.get(position).averageScore+ "分");
			holder.comments.setText(data.get(position).totalCommentCount+ "人评价");
			holder.detail_addr.setText("地址: "+data.get(position).address);

			// The listener is set again on every bind so the captured position matches the row now
			// shown.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SearchResultActivity.this, StoreDetailActivity.class);
					intent.putExtra("StoreId", data.get(position).id);
					startActivity(intent);
				}
			});
			
			convertView.setTag(holder);
			return convertView;
		}
	}
	
	class BranchHolder {
		ImageView img_icon, store_img;
		TextView store_name, store_address,detail_addr, distance, rating, comments;
		RatingBar ratebar;
	}

	class ListData{
		public  int type;
		public  int photo;
		public String title;	
		public ListData(int tp, String name){
			type = tp;
			title = name;
			photo = R.drawable.logo256;
		}
	}
	
	class HolderView {
		public ImageView photo;
		public TextView title;
	}
}
