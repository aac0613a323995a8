/*
 * Pages through a store's comments, keeping the user's own apart from everyone else's. load posts
 * the account id, the store id from the "StoreId" extra, pageNo and PAGE_SIZE. Refresh resets
 * pageNo to 1 and load-more advances it. On page 1 the handler replaces both lists and takes
 * myComments; later pages only append to the others. CommentAdapter flattens both lists into one
 * row list with string headings, and MyCommentsActivity reuses the adapter and PAGE_SIZE.
 */
package com.jalrorex.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.adapter.OnIvsClickListener;
import com.jalrorex.app.content.Comment;
import com.jalrorex.app.content.PostBodyComment;
import com.jalrorex.app.content.UIStoreComment;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * All comments on a store ("StoreId"), the user's own first, ten a page.
 */
public class StoreCommentsActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	/**
	 * Also the load-more threshold: a page with fewer other comments than this turns load-more
	 * off.
	 */
	static final int PAGE_SIZE = 10;
	/**
	 * Nine photo slots in order, three to each row, ll_photoa to ll_photoc.
	 */
	static final int[] PHOTOS = {R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.iv_photo4, R.id.iv_photo5,
			R.id.iv_photo6, R.id.iv_photo7, R.id.iv_photo8, R.id.iv_photo9};
	/**
	 * Filled from page 1 only; later pages never change it.
	 */
	private final List<Comment> mine = new ArrayList<Comment>();
	private final List<Comment> others = new ArrayList<Comment>();
	private XListView listView;
	private CommentAdapter adapter;
	/**
	 * -1 when the extra is missing, and it is sent as is.
	 */
	private int storeId;
	private int pageNo = 1;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The spinners stop before the check, so any reply ends the gesture.
			listView.stopRefresh();
			listView.stopLoadMore();
			if (msg.what != 125 || msg.arg1 != 1) {
				return;
			}
			UIStoreComment page = (UIStoreComment) msg.obj;
			if (pageNo == 1) {
				mine.clear();
				others.clear();
				// myComments and comments may each be null, and null counts as empty.
				if (page.myComments != null) {
					mine.addAll(Arrays.asList(page.myComments));
				}
			}
			int count = page.comments == null ? 0 : page.comments.length;
			if (count > 0) {
				others.addAll(Arrays.asList(page.comments));
			}
			// Depends only on the others' count. Page 1 with 2 own and 10 other comments keeps
			// load-more on; 2 own and 4 others turns it off.
			listView.setPullLoadEnable(count >= PAGE_SIZE);
			adapter.setComments(mine, others);
			// The toast shows only when both lists are empty, as for a store with no comments at
			// all.
			if (mine.isEmpty() && others.isEmpty()) {
				ZrpApplication.showToast(R.string.txt_comment_null);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storecomments);
		((TextView) findViewById(R.id.tv1)).setText(R.string.txt_title_commentlist);
		findViewById(R.id.iv_left).setOnClickListener(this);
		storeId = getIntent().getIntExtra("StoreId", -1);
		listView = (XListView) findViewById(R.id.listview);
		adapter = new CommentAdapter(this, false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		load();
	}

	private void load() {
		PostBodyComment body = new PostBodyComment();
		// Sent with every page, though only page 1's myComments are used.
		body.userId = ZrpApplication.getAccountId();
		body.storeId = storeId;
		body.pageNo = pageNo;
		body.pageSize = PAGE_SIZE;
		GetDataUtils.getCommentList(this, handler, "http://203.0.113.10/server/server/store/comment/list", new Gson().toJson(body));
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		load();
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		load();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * Comment rows (lv_item_comment), under a heading for the user's own and one for the others'
	 * when there are both. With storeNames the row names the comment's store instead of its user.
	 */
	static class CommentAdapter extends BaseAdapter {
		private final Activity activity;
		private final boolean storeNames;
		/**
		 * A mixed list: String entries are headings and Comment entries are comment rows.
		 */
		private final List<Object> rows = new ArrayList<Object>();

		CommentAdapter(Activity activity, boolean storeNames) {
			this.activity = activity;
			this.storeNames = storeNames;
		}

		/**
		 * Rebuilds the rows from both lists on each call. With mine [a, b] and others [c], the
		 * rows are heading, a, b, heading, c. With mine empty, the rows are just the others, with
		 * no heading. With others empty, only the first heading shows.
		 */
		void setComments(List<Comment> mine, List<Comment> others) {
			rows.clear();
			if (!mine.isEmpty()) {
				rows.add(activity.getString(R.string.txt_title_mycomments));
				rows.addAll(mine);
				if (!others.isEmpty()) {
					rows.add(activity.getString(R.string.txt_title_othercomments));
				}
			}
			rows.addAll(others);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, and rows are rebuilt on each update, so an id names a
			// position, not a comment.
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types make the list recycle headings and comment rows separately, which
			// lets getView cast convertView by type.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return rows.get(position) instanceof Comment ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Object row = rows.get(position);
			if (!(row instanceof Comment)) {
				// Thanks to the view-type split, a recycled view here is always a heading
				// TextView.
				TextView heading = convertView != null ? (TextView) convertView : new TextView(activity);
				heading.setText((String) row);
				return heading;
			}
			View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.lv_item_comment, parent, false);
			Comment comment = (Comment) row;
			((TextView) view.findViewById(R.id.tv_user)).setText(storeNames ? comment.storeName : comment.userName);
			((TextView) view.findViewById(R.id.tv_time)).setText(comment.createdTime);
			((TextView) view.findViewById(R.id.tv_comment)).setText(comment.comment);
			((TextView) view.findViewById(R.id.tv_score)).setText(String.format(Locale.getDefault(),
					activity.getString(R.string.pmt_comment_i_score), comment.score));
			((RatingBar) view.findViewById(R.id.rb_score)).setProgress(comment.score);
			// Null images counts as zero, which hides all photo rows.
			int images = comment.images == null ? 0 : comment.images.length;
			int[] rowsOfPhotos = {R.id.ll_photoa, R.id.ll_photob, R.id.ll_photoc};
			for (int i = 0; i < 3; i++) {
				// Row i shows when there are more than 3*i images. With 4 images, rows a and b
				// show (4 > 0, 4 > 3) and row c hides (4 > 6 fails).
				view.findViewById(rowsOfPhotos[i]).setVisibility(images > i * 3 ? View.VISIBLE : View.GONE);
			}
			for (int i = 0; i < PHOTOS.length; i++) {
				ImageView photo = (ImageView) view.findViewById(PHOTOS[i]);
				// Cleared first, so a recycled row does not show the previous comment's picture
				// while the new one loads.
				photo.setImageBitmap(null);
				photo.setVisibility(i < images ? View.VISIBLE : View.GONE);
				if (i < images) {
					// Thumbnail paths are relative and get the server prefix.
					ImageLoaderUtil.displayImage("http://203.0.113.10/server" + comment.images[i].thumbImageURL, photo);
					// Each slot gets the whole image array plus its own index.
					photo.setOnClickListener(new OnIvsClickListener(activity, comment.images, i));
				}
			}
			return view;
		}
	}
}
