/*
 * Shows the detail page for one store, chosen by the "StoreId" intent extra, and lets the user
 * favorite, share, comment on, call, navigate to and browse it. init calls getData, which posts
 * the store id and optional location as JSON. When message 103 comes back with arg1 of 1, updateUI
 * fills the list header (photo or video, name, score, contact) and the footer (up to two comments,
 * all-comments and branch links), then rebuilds the promotion and coupon rows. storedetail holds
 * the last loaded page and is read by most click handlers, so those handlers do nothing until a
 * load has succeeded.
 */
package com.jalrorex.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.CommonUtils.StringUtils;
import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.adapter.BDAdapter;
import com.jalrorex.app.adapter.OnIvsClickListener;
import com.jalrorex.app.content.Comment;
import com.jalrorex.app.content.PostBodyStore;
import com.jalrorex.app.content.StoreAlbum;
import com.jalrorex.app.content.StoreCoupon;
import com.jalrorex.app.content.StorePromotion;
import com.jalrorex.app.content.UIStorePage;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.view.RefreshableView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The activity serves as its own click listener, item-click listener and row-view builder.
 * bindListener wires it to the views, and BDAdapter calls getItemView for every ListData row.
 */
public class StoreDetailActivity extends BDActivity implements BDAdapter.GetViewListener {
	/**
	 * Request code for ShareActivity. onActivityResult matches it so that a completed share is
	 * reported to the server.
	 */
	private static final int MSG_REQUEST_CODE_SHARED = 991;// 分享的页面返回的代码

	private ImageView ivBack;
	private TextView tvTitle;
	private ListView listView;
	private View listHeader; // header and footer
	private View listFooter;
	private TextView tvAddress;
	private TextView tvPhone;

	private ImageView ivAd; // ad image
	private RelativeLayout rl_web_head;
	/* video */
	private WebView webview_store;
	private ProgressBar wb_progressBar;
	/* video */
	private LinearLayout llPosition;
	private TextView tvPosition; // address
	private ImageView ivClosePosition; // close address
	private ImageView ivNavigation; // navigation
	private ImageView ivPhone; // call phone
	private TextView tvStoreName;// shop name
	private TextView tvStoreScore;// shop score
	private TextView tvCommentCout;// comment count
	private TextView tvDistance;
	private TextView tvStoreDesc;// shop description
	private TextView tvStoreMore;// more description
	private RatingBar ratbarScore;// shop rating bar

	private TextView checkPhoto; // store album
	private TextView fullScreen;// full screen
	private TextView agminVideo; // again video play

	private View llCommentTitle;// comment title
	private View llCommentMore;// more comment
	private TextView tvCommentMore;
	private View llBrunchMore;// more shop
	private TextView tvBrunchMore;
	private View llCommentA;
	private View llCommentB;

	private CommentView commHolderA;
	private CommentView commHolderB;

	/**
	 * The last page applied by updateUI with new data. It stays null until the first successful
	 * load, which is why the click handlers check it first.
	 */
	private UIStorePage storedetail; // store entity

	private BDAdapter<ListData> adapter;

	private int storeId;

	private RefreshableView rvRefresh;
	private View rl_mask;

	/**
	 * While false, updateUI shows only the first two promotions and the first coupon, each list
	 * followed by a "see more" row. Tapping that row sets the flag to true. Nothing in this class
	 * sets it back to false, so the expansion survives later refreshes.
	 */
	private boolean isExpandPromotion;
	private boolean isExpandCoupon;

	/**
	 * Set only when the store's video URL contains "http". The replay and full-screen buttons load
	 * whatever it holds.
	 */
	private String videoUrl;

	private ImageView ivComment; // publish comment
	private ImageView ivFavorite; // favorite
	private ImageView ivShareto; // share to friend

	/**
	 * Pull-to-refresh posts this code, so the reload runs from switchMessage rather than inside
	 * the refresh callback.
	 */
	private static final int MSG_REFRESH_DATA = 999;

	/**
	 * Copied from the loaded page so the comment screen can show the store's name and the path of
	 * its first album image.
	 */
	private String storeName;
	private String storeAlbum;

	@Override
	protected void switchMessage(Message msg) {
		// Every code except MSG_REFRESH_DATA checks arg1. Only an arg1 of 1 applies the reply, so
		// a failed request changes no state.
		switch (msg.what) {
		case MSG_REFRESH_DATA:
			getData();
			break;
		// Carries a UIStorePage in obj. The mask and refresh spinner are cleared even when arg1 is
		// not 1, so they do not stay on screen after a failed load.
		case 103:
			if (msg.arg1 == 1) {
				updateUI((UIStorePage) msg.obj, true);
			}
			rl_mask.setVisibility(View.GONE);
			rvRefresh.finishRefreshing();
			break;
		case 201:
			if (msg.arg1 == 1) {
				// The local flag is flipped to match the server, so the next tap on the button
				// sends the opposite request.
				storedetail.status.isFavorite = 1;
				ivFavorite.setImageResource(R.drawable.store_favorite_yes);

				Toast.makeText(StoreDetailActivity.this, R.string.pmt_favorite_success, Toast.LENGTH_SHORT).show();
			}
			break;
		case 202:
			if (msg.arg1 == 1) {
				storedetail.status.isFavorite = 0;
				ivFavorite.setImageResource(R.drawable.store_btn_favorite);

				Toast.makeText(StoreDetailActivity.this, R.string.pmt_unfavorite_success, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void switchBroadcast(Context content, Intent intent) {
		if (intent == null) {
			return;
		}
		// A broadcast with this action carries a resolved address in its "address" extra, which is
		// shown in the header's position bar.
		if ("LocationGet.ACTION_REGEO_ADDRESS".equals(intent.getAction())) {
			tvPosition.setText(intent.getStringExtra("address"));
		}
	}

	@Override
	protected int getContentViewResource() {
		return R.layout.activity_storedetail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.iv_closeposition:
			llPosition.setVisibility(View.GONE);
			break;
		case R.id.iv_location:
			startAmapNavi();
			break;
		case R.id.iv_comment:
			Intent commentIntent = new Intent(this, CommentStoreActivity.class);
			commentIntent.putExtra("StoreId", storeId);
			commentIntent.putExtra("StoreName", storeName);
			commentIntent.putExtra("StoreAlbum", storeAlbum);
			startActivity(commentIntent);
			break;
		case R.id.iv_favorite:
			if (storedetail == null || storedetail.status == null) {
				break;
			}
			// Any isFavorite above zero sends a cancel, otherwise an add. The icon and flag change
			// only when the reply reaches switchMessage as 201 or 202.
			if (storedetail.status.isFavorite > 0) {
				String url = "http://203.0.113.1/server/server/user/favorite/cancel/store/" + storeId;
				GetDataUtils.unfavoriteStore(this, handler, url);
			} else {
				String url = "http://203.0.113.1/server/server/user/favorite/new/store/" + storeId;
				GetDataUtils.favoriteStore(this, handler, url);
			}

			break;
		case R.id.iv_shareto:
			if (storedetail == null || storedetail.store == null) {
				break;
			}
			Intent shareIntent = new Intent(this,ShareActivity.class);
			Bundle bundle = new Bundle();
			// Builds the share page address from the loaded store id; for example, id 42 ends in
			// "ShareMyShop.html?storeId=42". The screen is started for a result so that a finished
			// share can be counted.
			String url = String.format(Locale.getDefault(), "%s/touch/ShareMyShop.html?storeId=%d", "http://203.0.113.1/server", storedetail.store.id);
			String content = String.format(Locale.getDefault(), "%s", storedetail.store.name);
			bundle.putString("url", url);
			bundle.putString("content", content);
			shareIntent.putExtras(bundle);
			startActivityForResult(shareIntent,MSG_REQUEST_CODE_SHARED);
			break;
		case R.id.ll_comment_a:
			// Opens only the first comment's images. Each image URL is wrapped in a StoreAlbum
			// with an empty description, because StoreImgActivity takes an album list.
			if (storedetail == null || storedetail.comments == null || storedetail.comments.length < 1 || storedetail.comments[0].images == null
					|| storedetail.comments[0].images.length <= 0) {
				break;
			}
			ArrayList<StoreAlbum> albumsA = new ArrayList<StoreAlbum>();
			for (int i = 0; i < storedetail.comments[0].images.length; i++) {
				StoreAlbum x = new StoreAlbum();
				x.imageURL = storedetail.comments[0].images[i].imageURL;
				x.description = "";
				albumsA.add(x);
			}
			Intent commentImgIntent = new Intent(this, StoreImgActivity.class);
			commentImgIntent.putParcelableArrayListExtra("Albums", albumsA);
			startActivity(commentImgIntent);
			break;
		case R.id.ll_comment_b:
			// Works like comment A but for the second comment, which exists only when at least two
			// comments were loaded.
			if (storedetail == null || storedetail.comments == null || storedetail.comments.length < 2 || storedetail.comments[1].images == null
					|| storedetail.comments[1].images.length <= 0) {
				break;
			}
			ArrayList<StoreAlbum> albumsB = new ArrayList<StoreAlbum>();
			for (int i = 0; i < storedetail.comments[1].images.length; i++) {
				StoreAlbum x = new StoreAlbum();
				x.imageURL = storedetail.comments[1].images[i].imageURL;
				x.description = "";
				albumsB.add(x);
			}
			Intent commentImgB = new Intent(this, StoreImgActivity.class);
			commentImgB.putParcelableArrayListExtra("Albums", albumsB);
			startActivity(commentImgB);
			break;
		case R.id.tv_comment_more:
			Intent commentIntents = new Intent(this, StoreCommentsActivity.class);
			commentIntents.putExtra("StoreId", storeId);
			startActivity(commentIntents);
			break;
		case R.id.tv_brunch_more:
			// The branch list opens only when there is more than one chain store. updateUI shows
			// the branch row from a count of one, and at one a tap does nothing.
			if (storedetail == null || storedetail.store == null || storedetail.store.chainCount <= 1) {
				break;
			}
			Intent brunchIntent = new Intent(this, StoreBranchActivity.class);
			brunchIntent.putExtra("storeId", storeId);
			startActivity(brunchIntent);
			break;
		case R.id.iv_phone:
			if (storedetail == null || storedetail.store == null) {
				break;
			}
			// ACTION_DIAL fills the dialer with the store's number but does not place the call.
			Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storedetail.store.phone));
			startActivity(it);
			break;
		case R.id.iv_agin_video:
			webview_store.loadUrl(videoUrl);
			break;
		case R.id.iv_full_screen:
			// The header WebView reloads the video page before VideoActivity opens with the same
			// URL.
			webview_store.loadUrl(videoUrl);
			Intent videoIntent = new Intent(this, VideoActivity.class);
			videoIntent.putExtra("VideoUrl", videoUrl);
			startActivity(videoIntent);
			break;
		case R.id.iv_ad_tex:
			if (storedetail == null || storedetail.storeAlbums == null) {
				break;
			}
			ArrayList<StoreAlbum> albums = new ArrayList<StoreAlbum>();
			// The album array is copied into an ArrayList because putParcelableArrayListExtra
			// needs a list.
			for (int i = 0; i < storedetail.storeAlbums.length; i++) {
				albums.add(storedetail.storeAlbums[i]);
			}
			Intent adIntent = new Intent(this, StoreImgActivity.class);
			adIntent.putParcelableArrayListExtra("Albums", albums);
			startActivity(adIntent);
			break;
		case R.id.tv_store_more:
			if (storedetail == null || storedetail.store == null) {
				break;
			}
			Intent storeText = new Intent(this, StoreInfoActivity.class);
			storeText.putExtra("storeUrl", storedetail.store.fullDescriptionURL);
			startActivity(storeText);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case MSG_REQUEST_CODE_SHARED: // 分享完成並成功
			// Only RESULT_OK from the share screen reports the share. Cancelling sends nothing.
			if (resultCode == RESULT_OK) {
				String url2 = "http://203.0.113.1/server/server/share/store/" + storeId;
				GetDataUtils.shareStoreCount(this, handler, url2);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.listview:
			// the list has a header view, so shift by one
			int ip = position - 1;
			// Positions outside the adapter belong to the header or footer and are ignored. For
			// example, position 3 maps to adapter row 2, and the footer maps to getCount(), which
			// is rejected.
			if (ip < 0 || ip >= adapter.getCount()) {
				break;
			}
			ListData item = adapter.getItem(ip);
			// Promotion (13) and coupon (23) rows open their detail screens. The "see more" rows
			// (12 and 22) instead set the expand flag and rebuild the list from the cached page,
			// without a new request.
			if (item.type == 13) {
				Intent promotionIntent = new Intent(this, PromotionDetailActivity.class);
				promotionIntent.putExtra("PromotionId", item.promotion.id);
				startActivity(promotionIntent);
				break;
			} else if (item.type == 23) {
				Intent couponIntent = new Intent(this, CouponDetailActivity.class);
				couponIntent.putExtra("CouponId", item.coupon.id);
				startActivity(couponIntent);
				break;
			}
			if (item.type == 12) {
				isExpandPromotion = true;
				updateUI(storedetail, false);
			} else if (item.type == 22) {
				isExpandCoupon = true;
				updateUI(storedetail, false);
			}
			break;
		}
	}

	@Override
	protected void findViews() {
		rl_mask = findViewById(R.id.rl_mask);
		rvRefresh = (RefreshableView) findViewById(R.id.rvll);
		ivBack = (ImageView) findViewById(R.id.iv_left);
		tvTitle = (TextView) findViewById(R.id.tv1);
		listView = (ListView) findViewById(R.id.listview);
		listView.setCacheColorHint(0);

		listHeader = getLayoutInflater().inflate(R.layout.lv_hd_store_detail, null);
		// Header and footer are added here, before init sets the adapter, which older ListView
		// versions require.
		listView.addHeaderView(listHeader);
		listFooter = getLayoutInflater().inflate(R.layout.lv_ft_store_detail, null);
		listView.addFooterView(listFooter);

		ivAd = (ImageView) listHeader.findViewById(R.id.iv_ad_image);
		/* video */
		rl_web_head = (RelativeLayout) listHeader.findViewById(R.id.rl_web_head);
		webview_store = (WebView) listHeader.findViewById(R.id.webview_store);
		// The progress bar is looked up in the activity layout, not in the header.
		wb_progressBar = (ProgressBar) findViewById(R.id.wb_progressBar);
		/* video */
		llPosition = (LinearLayout) listHeader.findViewById(R.id.ll_position);
		tvPosition = (TextView) listHeader.findViewById(R.id.tv_position);
		ivClosePosition = (ImageView) listHeader.findViewById(R.id.iv_closeposition);
		ivNavigation = (ImageView) listHeader.findViewById(R.id.iv_location);
		ivPhone = (ImageView) listHeader.findViewById(R.id.iv_phone);
		tvStoreName = (TextView) listHeader.findViewById(R.id.tv_storename);
		tvStoreScore = (TextView) listHeader.findViewById(R.id.tv_score);
		tvCommentCout = (TextView) listHeader.findViewById(R.id.tv_comment_count);
		tvDistance = (TextView) listHeader.findViewById(R.id.tv_distance);
		tvAddress = (TextView) listHeader.findViewById(R.id.tv_address);
		tvPhone = (TextView) listHeader.findViewById(R.id.tv_phone);
		tvStoreDesc = (TextView) listHeader.findViewById(R.id.tv_storedetail);
		tvStoreMore = (TextView) listHeader.findViewById(R.id.tv_store_more);
		ratbarScore = (RatingBar) listHeader.findViewById(R.id.ratingbar_score);

		ivComment = (ImageView) findViewById(R.id.iv_comment);
		ivFavorite = (ImageView) findViewById(R.id.iv_favorite);
		ivShareto = (ImageView) findViewById(R.id.iv_shareto);
		checkPhoto = (TextView) findViewById(R.id.iv_ad_tex);
		fullScreen = (TextView) findViewById(R.id.iv_full_screen);
		agminVideo = (TextView) findViewById(R.id.iv_agin_video);

		llCommentTitle = listFooter.findViewById(R.id.ll_comments_title);
		llCommentMore = listFooter.findViewById(R.id.ll_comment_more);
		tvCommentMore = (TextView) listFooter.findViewById(R.id.tv_comment_more);
		llBrunchMore = listFooter.findViewById(R.id.ll_brunch_more);
		tvBrunchMore = (TextView) listFooter.findViewById(R.id.tv_brunch_more);
		llCommentA = listFooter.findViewById(R.id.ll_comment_a);
		llCommentB = listFooter.findViewById(R.id.ll_comment_b);

		// Both comment holders look up the same ids, each inside its own footer block: three photo
		// rows and nine photo slots, three per row.
		commHolderA = new CommentView();
		commHolderA.user = (TextView) llCommentA.findViewById(R.id.tv_user);
		commHolderA.time = (TextView) llCommentA.findViewById(R.id.tv_time);
		commHolderA.comment = (TextView) llCommentA.findViewById(R.id.tv_comment);
		commHolderA.score = (TextView) llCommentA.findViewById(R.id.tv_score);
		commHolderA.rtScore = (RatingBar) llCommentA.findViewById(R.id.rb_score);
		commHolderA.llPhotos = new View[3];
		commHolderA.llPhotos[0] = llCommentA.findViewById(R.id.ll_photoa);
		commHolderA.llPhotos[1] = llCommentA.findViewById(R.id.ll_photob);
		commHolderA.llPhotos[2] = llCommentA.findViewById(R.id.ll_photoc);
		commHolderA.photos = new ImageView[9];
		commHolderA.photos[0] = (ImageView) llCommentA.findViewById(R.id.iv_photo1);
		commHolderA.photos[1] = (ImageView) llCommentA.findViewById(R.id.iv_photo2);
		commHolderA.photos[2] = (ImageView) llCommentA.findViewById(R.id.iv_photo3);
		commHolderA.photos[3] = (ImageView) llCommentA.findViewById(R.id.iv_photo4);
		commHolderA.photos[4] = (ImageView) llCommentA.findViewById(R.id.iv_photo5);
		commHolderA.photos[5] = (ImageView) llCommentA.findViewById(R.id.iv_photo6);
		commHolderA.photos[6] = (ImageView) llCommentA.findViewById(R.id.iv_photo7);
		commHolderA.photos[7] = (ImageView) llCommentA.findViewById(R.id.iv_photo8);
		commHolderA.photos[8] = (ImageView) llCommentA.findViewById(R.id.iv_photo9);

		commHolderB = new CommentView();
		commHolderB.user = (TextView) llCommentB.findViewById(R.id.tv_user);
		commHolderB.time = (TextView) llCommentB.findViewById(R.id.tv_time);
		commHolderB.comment = (TextView) llCommentB.findViewById(R.id.tv_comment);
		commHolderB.score = (TextView) llCommentB.findViewById(R.id.tv_score);
		commHolderB.rtScore = (RatingBar) llCommentB.findViewById(R.id.rb_score);
		commHolderB.llPhotos = new View[3];
		commHolderB.llPhotos[0] = llCommentB.findViewById(R.id.ll_photoa);
		commHolderB.llPhotos[1] = llCommentB.findViewById(R.id.ll_photob);
		commHolderB.llPhotos[2] = llCommentB.findViewById(R.id.ll_photoc);
		commHolderB.photos = new ImageView[9];
		commHolderB.photos[0] = (ImageView) llCommentB.findViewById(R.id.iv_photo1);
		commHolderB.photos[1] = (ImageView) llCommentB.findViewById(R.id.iv_photo2);
		commHolderB.photos[2] = (ImageView) llCommentB.findViewById(R.id.iv_photo3);
		commHolderB.photos[3] = (ImageView) llCommentB.findViewById(R.id.iv_photo4);
		commHolderB.photos[4] = (ImageView) llCommentB.findViewById(R.id.iv_photo5);
		commHolderB.photos[5] = (ImageView) llCommentB.findViewById(R.id.iv_photo6);
		commHolderB.photos[6] = (ImageView) llCommentB.findViewById(R.id.iv_photo7);
		commHolderB.photos[7] = (ImageView) llCommentB.findViewById(R.id.iv_photo8);
		commHolderB.photos[8] = (ImageView) llCommentB.findViewById(R.id.iv_photo9);
	}

	private void showComments(CommentView holder, Comment comment) {
		int i = 0;

		holder.user.setText(comment.userName);
		holder.time.setText(comment.createdTime);
		// The same integer score fills both the text template and the rating bar's progress.
		holder.score.setText(String.format(Locale.getDefault(), getString(R.string.pmt_comment_i_score), comment.score));
		holder.comment.setText(comment.comment);
		holder.rtScore.setProgress(comment.score);

		// All nine slots are cleared and hidden first, because the holders are reused on every
		// refresh. Only the slots for this comment's images are shown again below.
		for (i = 0; i < 9; i++) {
			holder.photos[i].setImageBitmap(null);
			holder.photos[i].setVisibility(View.GONE);
		}

		// one row of photos per three images
		if (comment.images == null || comment.images.length <= 0) {
			// Rows follow the image count: 1–3 images show the first row, 4–6 the first two, 7 or
			// more all three. For example, 5 images show rows 0 and 1 and slots 0–4.
			holder.llPhotos[0].setVisibility(View.GONE);
			holder.llPhotos[1].setVisibility(View.GONE);
			holder.llPhotos[2].setVisibility(View.GONE);
		} else if (comment.images.length > 6) {
			holder.llPhotos[0].setVisibility(View.VISIBLE);
			holder.llPhotos[1].setVisibility(View.VISIBLE);
			holder.llPhotos[2].setVisibility(View.VISIBLE);
		} else if (comment.images.length > 3) {
			holder.llPhotos[0].setVisibility(View.VISIBLE);
			holder.llPhotos[1].setVisibility(View.VISIBLE);
			holder.llPhotos[2].setVisibility(View.GONE);
		} else {
			holder.llPhotos[0].setVisibility(View.VISIBLE);
			holder.llPhotos[1].setVisibility(View.GONE);
			holder.llPhotos[2].setVisibility(View.GONE);
		}

		// Each image loads from its thumbnail path joined to the server base. Each slot gets a
		// listener that carries the whole image array and that slot's index.
		for (i = 0; comment.images != null && i < comment.images.length; i++) {
			String imageUrl = "http://203.0.113.1/server" + comment.images[i].thumbImageURL;
			ImageLoaderUtil.displayImage(imageUrl, holder.photos[i]);
			holder.photos[i].setVisibility(View.VISIBLE);
			holder.photos[i].setOnClickListener(new OnIvsClickListener(this, comment.images,i));
		}
	}

	private void startAmapNavi() {
		if (storedetail == null || storedetail.store == null) {
			return;
		}

		// With a known location the route starts there; otherwise the from field is left empty.
		// Locale.US keeps a dot as the decimal separator, e.g. 31.230000. A comma locale would
		// write 31,230000, which breaks the comma between latitude and longitude.
		String url = null;
		Location myLoc = ZrpApplication.getLastLocation();
		if (myLoc != null) {
			url = "http://mo.amap.com/?from=%.6f,%.6f(起点)&to=%.6f,%.6f(终点)&type=0&opt=1&dev=1";
			url = String.format(Locale.US, url, myLoc.getLatitude(), myLoc.getLongitude(), storedetail.store.lat, storedetail.store.lng);
		} else {
			url = "http://mo.amap.com/?from=&to=%.6f,%.6f(终点)&type=0&opt=1&dev=1";
			url = String.format(Locale.US, url, storedetail.store.lat, storedetail.store.lng);
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}

	@Override
	protected void bindListener() {
		ivBack.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		checkPhoto.setOnClickListener(this);
		fullScreen.setOnClickListener(this);
		agminVideo.setOnClickListener(this);
		ivClosePosition.setOnClickListener(this);
		ivNavigation.setOnClickListener(this);
		ivPhone.setOnClickListener(this);
		tvStoreMore.setOnClickListener(this);
		tvCommentMore.setOnClickListener(this);
		tvBrunchMore.setOnClickListener(this);

		ivComment.setOnClickListener(this);
		ivFavorite.setOnClickListener(this);
		ivShareto.setOnClickListener(this);

		rvRefresh.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {

			@Override
			public void onRefresh() {
				handler.sendEmptyMessage(MSG_REFRESH_DATA);
			}
		}, 3);
	}

	@Override
	protected void init() {
		// Defaults to -1 when the extra is missing. getData then returns without a request and the
		// page stays empty.
		storeId = getIntent().getIntExtra("StoreId", -1);

		// The adapter must exist before getData, because updateUI rebuilds the adapter rows when
		// the reply arrives.
		adapter = new BDAdapter<ListData>(this);
		listView.setAdapter(adapter);

		tvTitle.setText(R.string.txt_title_storedetail);
		getData();

		/* video */
		rl_web_head = (RelativeLayout) listHeader.findViewById(R.id.rl_web_head);
		webview_store = (WebView) listHeader.findViewById(R.id.webview_store);
		wb_progressBar = (ProgressBar) findViewById(R.id.wb_progressBar);
		webview_store.setVisibility(View.VISIBLE);
		webview_store.getSettings().setSupportZoom(false);
		webview_store.getSettings().setBuiltInZoomControls(false);
		// Links the page follows stay in this WebView. The override loads them itself and returns
		// true, so no other app is asked to open them.
		webview_store.setWebViewClient(new WebViewClient() {
			/**
			 * 在這個回呼中寫我們的攔截邏輯
			 */
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				wb_progressBar.setVisibility(View.VISIBLE);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			}

			// The progress bar is shown when a page starts loading and hidden in onPageFinished.
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				wb_progressBar.setVisibility(View.VISIBLE);
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				wb_progressBar.setVisibility(View.GONE);

				// After every finished page, a non-empty advImageURL on the store makes the page's
				// playVideo function run. It receives that value, the screen width, a 155 dp
				// height in pixels and a fixed cover image.
				if (!StringUtils.isNullOrEmpty(storedetail.store.advImageURL)) {
					DisplayMetrics metric = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metric);
					int width = metric.widthPixels; // 螢幕寬度（畫素）
					// 為了跨裝置的相容性，對於建立控制元件或者繪圖的操作，需要傳入【像素值】，因此使用dp轉成像素的方法
					float density = metric.density; // 螢幕密度（0.75 / 1.0 / 1.5）
					// Adding 0.5 before the cast rounds to the nearest pixel: density 1.5 gives
					// 232.5 + 0.5 = 233.
					int height = (int) (155 * density + 0.5f); // 高度
					
					String adImageUrl = "http://203.0.113.2:8090/server/u/cms/bdb/201601/141101380y1q.jpg";
					// escape the server value so it stays inside the JS string literal
					String videoAdUrl = storedetail.store.advImageURL.replace("\\", "\\\\").replace("'", "\\'");
					
					// Backslashes were doubled before quotes were escaped, so the backslashes
					// added for quotes are not doubled again. For example, a'b becomes a\'b inside
					// the single-quoted argument.
					webview_store.loadUrl("javascript:playVideo('" + videoAdUrl + "', " + width + ", " +
							height + ", '"+adImageUrl+"')");
				}
			}
		});

		WebSettings webSettings = webview_store.getSettings();
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		// Wide viewport plus overview mode scale the page to fit the header's width.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setPluginState(WebSettings.PluginState.ON); // 支援外掛
		// 啟動JavaScript
		webSettings.setJavaScriptEnabled(true);
		// 啟用地理定位
		webSettings.setGeolocationEnabled(true);
		// 開啟DOM 儲存功能
		webSettings.setDomStorageEnabled(true);
		// 載入彈出視窗回呼
		webview_store.setWebChromeClient(new WebChromeClient());

		webview_store.requestFocus();
		webview_store.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webview_store.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				if (url != null && url.startsWith("http://")) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					return;
				}
			}
		});
		/* video */
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed has begun finishing the activity, and releases the header
		// WebView's page.
		webview_store.destroy();
	}

	private void getData() {
		if (storeId < 0) {
			return;
		}
		String imports = "http://203.0.113.1/server/server/store/detail";
		PostBodyStore body = new PostBodyStore();
		// Location is optional. Without a last fix, lat and lng keep the body's default values.
		if (ZrpApplication.getLastLocation() != null) {
			body.lat = ZrpApplication.getLastLocation().getLatitude();
			body.lng = ZrpApplication.getLastLocation().getLongitude();
		}
		body.storeId = storeId;
		// Gson serializes the body into the JSON string posted with the request. The reply comes
		// back through handler to switchMessage.
		body.userId = ZrpApplication.getAccountId();
		GetDataUtils.getStoreDetail(this, handler, imports, new Gson().toJson(body));
	}

	/**
	 * With newdata true, the page is stored and the header and footer are refilled. With false,
	 * the fields of store (the caller passes storedetail) only rebuild the rows. An exception
	 * skips the rest of the try block, but the lines after the catch still end the refresh and
	 * hide the mask.
	 */
	private void updateUI(UIStorePage store, boolean newdata) {
		try {
			int i;
			if (newdata) {
				storedetail = store;
				ivAd.setScaleType(ImageView.ScaleType.FIT_XY);
				// The album photo is sized to the full screen width by half that width; for
				// example, 1080 wide gives 1080×540.
				ivAd.setLayoutParams(new RelativeLayout.LayoutParams(ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
				if (store.storeAlbums != null && store.storeAlbums.length > 0) {
					String imgUrl = "http://203.0.113.1/server" + store.storeAlbums[0].imageURL;
					ImageLoaderUtil.displayImage(imgUrl, ivAd);
				}

				tvStoreName.setText(String.format(Locale.getDefault(), "%s  [%s]", store.store.name, store.store.districtName));
				tvDistance.setText(ZrpApplication.formatDistance(store.store.distance));
				tvStoreScore.setText(String.format(Locale.getDefault(), getString(R.string.pmt_comment_score), store.store.averageScore));
				// The cast truncates, so an average of 4.7 sets progress 4.
				ratbarScore.setProgress((int) store.store.averageScore);
				tvCommentCout.setText(String.format(Locale.getDefault(), getString(R.string.pmt_comment_count), store.store.totalCommentCount));
				tvAddress.setText(store.store.address);
				tvPhone.setText(store.store.phone);
				tvStoreDesc.setText(store.store.description);

				// The icon here requires isFavorite == 1, while the click handler treats any value
				// above 0 as favorited.
				ivFavorite.setImageResource(storedetail.status != null && storedetail.status.isFavorite == 1 ? R.drawable.store_favorite_yes : R.drawable.store_btn_favorite);

				// A video URL containing "http" hides the album photo and loads the video page in
				// the header WebView. Any other value, or none, hides the video block and keeps
				// the photo.
				if (!StringUtils.isNullOrEmpty(storedetail.store.videoURL)) {
					String imgUrl = storedetail.store.videoURL;
					if (imgUrl.contains("http")) {
						ivAd.setVisibility(View.GONE);
						videoUrl = imgUrl;
						webview_store.loadUrl(videoUrl);
					} else {
						rl_web_head.setVisibility(View.GONE);
					}
				} else {
					rl_web_head.setVisibility(View.GONE);
				}

				// Comment blocks are only switched to visible here. One comment shows block A; two
				// show A and B.
				if (store.comments != null && store.comments.length > 0) {
					llCommentTitle.setVisibility(View.VISIBLE);
					llCommentA.setVisibility(View.VISIBLE);
					showComments(commHolderA, store.comments[0]);
				}
				if (store.comments != null && store.comments.length > 1) {
					llCommentB.setVisibility(View.VISIBLE);
					showComments(commHolderB, store.comments[1]);
				}
				if (store.store != null) {
					storeName = store.store.name;
					// Holds an empty string when there is no album, otherwise the first album
					// image's path.
					storeAlbum = store.storeAlbums==null?"":(store.storeAlbums.length==0?"":store.storeAlbums[0].imageURL);
					if (store.store.totalCommentCount > 0) {
						llCommentMore.setVisibility(View.VISIBLE);
						tvCommentMore.setText(String.format(Locale.getDefault(), getString(R.string.pmt_allcomment_count), store.store.totalCommentCount));
					}
					if (store.store.chainCount <= 0) {
						llBrunchMore.setVisibility(View.GONE);
					} else {
						llBrunchMore.setVisibility(View.VISIBLE);
						tvBrunchMore.setText(String.format(Locale.getDefault(), getString(R.string.pmt_otherbrunch_count), store.store.chainCount));
					}
				}
			}

			// Rows are rebuilt from scratch each time. Types 11 and 21 are section headers, 13 and
			// 23 are promotion and coupon items, and 12 and 22 are "see more" rows.
			adapter.getData().clear();

			if (store.promotions != null && store.promotions.length > 0) {
				adapter.getData().add(new ListData(11, ""));

				for (i = 0; i < store.promotions.length; i++) {
					// Collapsed, five promotions give a header, two items and a more row (four
					// rows). Coupons collapse after one, so three coupons give a header, one item
					// and a more row.
					if (!isExpandPromotion && i >= 2) {
						adapter.getData().add(new ListData(12, ""));
						break;
					}
					adapter.getData().add(new ListData(13, "", store.promotions[i]));
				}
			}
			if (store.coupons != null && store.coupons.length > 0) {
				adapter.getData().add(new ListData(21, ""));

				for (i = 0; i < store.coupons.length; i++) {
					if (!isExpandCoupon && i >= 1) {
						adapter.getData().add(new ListData(22, ""));
						break;
					}
					adapter.getData().add(new ListData(23, "", store.coupons[i]));
				}
			}

			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
		rvRefresh.finishRefreshing();
		rl_mask.setVisibility(View.GONE);
	}

	/**
	 * Views are reused when they carry a HolderView tag. Each type sets the visibility of every
	 * section, because a recycled row may still hold another type's layout.
	 */
	@Override
	public View getItemView(int position, View contentView, ViewGroup parent) {
		HolderView holder;

		if (contentView == null || contentView.getTag() == null) {
			contentView = getLayoutInflater().inflate(R.layout.lv_item_storedetail, null);
			holder = new HolderView();
			holder.vgroup = contentView.findViewById(R.id.v_group);
			holder.lgroup = (LinearLayout) contentView.findViewById(R.id.ll_group);
			holder.llmore = (LinearLayout) contentView.findViewById(R.id.ll_more);
			holder.gicon = (ImageView) contentView.findViewById(R.id.groupicon);
			holder.group = (TextView) contentView.findViewById(R.id.tv_group);
			holder.more = (TextView) contentView.findViewById(R.id.tv_more);
			holder.lpromotion = contentView.findViewById(R.id.ll_promotion);
			holder.photo = (ImageView) contentView.findViewById(R.id.photo);
			holder.ivlove = (ImageView) contentView.findViewById(R.id.iv_love);
			holder.desc = (TextView) contentView.findViewById(R.id.desc);
			holder.viewnum = (TextView) contentView.findViewById(R.id.praise);
			holder.ivcoupon = (ImageView) contentView.findViewById(R.id.iv_coupon);
			contentView.setTag(holder);
		} else {
			holder = (HolderView) contentView.getTag();
		}

		ListData item = adapter.getItem(position);

		if (item.type == 11) {
			holder.vgroup.setVisibility(View.VISIBLE);
			holder.lgroup.setVisibility(View.VISIBLE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.GONE);
			holder.llmore.setVisibility(View.GONE);
			// setImageURI(null) clears any image left by the item that last used this row.
			holder.photo.setImageURI(null);
			holder.ivcoupon.setImageURI(null);

			holder.group.setText(R.string.txt_item_storepromotion);
			holder.gicon.setImageResource(R.drawable.promotion_icon);
		} else if (item.type == 21) {
			holder.vgroup.setVisibility(View.VISIBLE);
			holder.lgroup.setVisibility(View.VISIBLE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.GONE);
			holder.llmore.setVisibility(View.GONE);
			holder.photo.setImageURI(null);
			holder.ivcoupon.setImageURI(null);

			holder.group.setText(R.string.txt_item_morecoupon);
			holder.gicon.setImageResource(R.drawable.discovery_icon);
		} else if (item.type == 12) {
			holder.vgroup.setVisibility(View.GONE);
			holder.lgroup.setVisibility(View.GONE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.GONE);
			holder.llmore.setVisibility(View.VISIBLE);
			holder.photo.setImageURI(null);
			holder.ivcoupon.setImageURI(null);

			holder.more.setText(R.string.txt_see_more_promotion);
		} else if (item.type == 22) {
			holder.vgroup.setVisibility(View.GONE);
			holder.lgroup.setVisibility(View.GONE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.GONE);
			holder.llmore.setVisibility(View.VISIBLE);
			holder.photo.setImageURI(null);
			holder.ivcoupon.setImageURI(null);

			holder.more.setText(R.string.txt_see_more_coupon);
		} else if (item.type == 13) {
			holder.vgroup.setVisibility(View.GONE);
			holder.lgroup.setVisibility(View.GONE);
			holder.lpromotion.setVisibility(View.VISIBLE);
			holder.ivcoupon.setVisibility(View.GONE);
			holder.llmore.setVisibility(View.GONE);
			holder.ivcoupon.setImageURI(null);

			holder.desc.setText(item.promotion.name);
			// A click count of zero or more shows the heart and the count. A negative count shows
			// the like prompt instead.
			if (item.promotion.clickCount >= 0) {
				holder.ivlove.setVisibility(View.VISIBLE);
				holder.viewnum.setText(ZrpApplication.formatString(R.string.pmt_lookat_count, item.promotion.clickCount));
			} else {
				holder.ivlove.setVisibility(View.GONE);
				holder.viewnum.setText(R.string.pmt_set_like);
			}
			if (item.promotion.iconURL != null && item.promotion.iconURL.length() > 0) {
				String imagePath = "http://203.0.113.1/server" + item.promotion.iconURL;
				ImageLoaderUtil.displayImage(imagePath, holder.photo);
			}
		} else if (item.type == 23) {
			holder.vgroup.setVisibility(View.GONE);
			holder.lgroup.setVisibility(View.GONE);
			holder.lpromotion.setVisibility(View.GONE);
			holder.ivcoupon.setVisibility(View.VISIBLE);
			holder.llmore.setVisibility(View.GONE);
			holder.photo.setImageURI(null);

			// The coupon ad is sized like the album photo: full screen width by half that width.
			if (item.coupon.adImageURL != null && item.coupon.adImageURL.length() > 0) {
				holder.ivcoupon.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.ivcoupon.setLayoutParams(new LinearLayout.LayoutParams(ZrpApplication.sWidth, ZrpApplication.sWidth / 2));
				String imagePath = "http://203.0.113.1/server" + item.coupon.adImageURL;
				ImageLoaderUtil.displayImage(imagePath, holder.ivcoupon);
			}
		}

		return contentView;
	}

	/**
	 * One adapter row. type picks the layout; promotion or coupon is set only for 13 and 23 rows,
	 * and text is always passed empty in this class.
	 */
	class ListData {
		public ListData(int type, String text, StorePromotion promotion) {
			this.type = type;
			this.text = text;
			this.promotion = promotion;
		}

		public ListData(int type, String text, StoreCoupon coupon) {
			this.type = type;
			this.text = text;
			this.coupon = coupon;
		}

		public ListData(int type, String text) {
			this.type = type;
			this.text = text;
		}

		public int type;
		public String text;
		public StorePromotion promotion;
		public StoreCoupon coupon;
	}

	/**
	 * Cached views of one list row, stored as that row's tag by getItemView.
	 */
	class HolderView {
		public View vgroup;
		public View lgroup;
		public View llmore;
		public ImageView gicon;
		public TextView group;
		public TextView more;

		public View lpromotion;
		public ImageView photo;
		public ImageView ivlove;
		public TextView desc;
		public TextView viewnum;
		public ImageView ivcoupon;
	}

	/**
	 * Views of one footer comment block, filled by showComments.
	 */
	class CommentView {
		public TextView user;
		public TextView time;
		public TextView comment;
		public TextView score;
		public RatingBar rtScore;
		public View[] llPhotos;
		public ImageView[] photos;
	}
}
