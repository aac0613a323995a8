/*
 * Shows store album images one at a time from the "Albums" list in the intent, with swipe paging,
 * rotation and a sliding caption panel. init reads the list and the "Index" start position, then
 * showAlbum loads the image at curIndex along with its description. Touches on the image pass
 * through onTouch into the GestureDetector, and its onFling moves curIndex by one and calls
 * showAlbum again. A progress dialog with id LOAD_DAILOG is built on request and dismissed when a
 * message with arg1 1 arrives.
 */
package com.jalrorex.app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorex.app.R;
import com.jalrorex.app.content.StoreAlbum;
import com.jalrorex.app.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class StoreImgActivity extends BDActivity implements AdapterView.OnItemSelectedListener,
		View.OnTouchListener, GestureDetector.OnGestureListener, View.OnClickListener {
	private static final String LOG_TAG = "PhotoView";
	private ArrayList<StoreAlbum> storeAlbums;
	private ImageView image;
	private ImageView ivBack;
	private TextView tvNote;
	private LinearLayout llNote;
	private ImageView rotationLeft;
	private ImageView rotationRight;
	private ImageView ivExpand;
	private ImageView ivCollapse;
	private GestureDetector mGestureDetector;
	/**
	 * Replaced in init by the "Index" extra; showAlbum then keeps it within 0..size-1.
	 */
	private int curIndex = -1;
	Animation rotationLeftAnim;
	Animation rotationRightAnim;
	Animation hideAnim;
	Animation showAnim;
	/**
	 * Angle in degrees, kept at 0, 90, 180 or 270 by rotateImage.
	 */
	private int rotation = 0;

	/**
	 * Compared with onFling's velocityX, which GestureDetector gives in pixels per second.
	 */
	private static final float FLING_MIN_VELOCITY = 5;
	/**
	 * Horizontal pixels a swipe must cover between its down and up events to change the image.
	 */
	private static final float FLING_MIN_DISTANCE = 100;

	private final int LOAD_DAILOG = 2;

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_rotation_left:
		case R.id.iv_rotation_right:
			rotateImage(v.getId());
			break;
		case R.id.iv_comment_show:
			llNote.startAnimation(showAnim);
			llNote.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_comment_hide:
			llNote.startAnimation(hideAnim);
			llNote.setVisibility(View.GONE);
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	protected void switchMessage(Message msg) {
		switch (msg.arg1) {
		case 1:
			try {
				// dismissDialog throws IllegalArgumentException when no dialog with this id was
				// shown, so the catch keeps a stray message from crashing.
				dismissDialog(LOAD_DAILOG);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void switchBroadcast(Context arg0, Intent arg1) {

	}

	@Override
	protected int getContentViewResource() {
		return R.layout.activity_photoview;
	}

	@Override
	protected void findViews() {
		image = (ImageView) findViewById(R.id.imageView);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvNote = (TextView) findViewById(R.id.tv_pv_note);
		llNote = (LinearLayout) findViewById(R.id.ll_pv_note);
		rotationLeft = (ImageView) findViewById(R.id.iv_rotation_left);
		rotationRight = (ImageView) findViewById(R.id.iv_rotation_right);
		ivExpand = (ImageView) findViewById(R.id.iv_comment_show);
		ivCollapse = (ImageView) findViewById(R.id.iv_comment_hide);

		rotationLeftAnim = AnimationUtils.loadAnimation(this, R.anim.rotation_photo_left);
		rotationRightAnim = AnimationUtils.loadAnimation(this, R.anim.rotation_photo_right);

		// Slides the panel down by its own full height over 700 ms; showAnim follows the same path
		// in reverse.
		hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		hideAnim.setDuration(700);
		showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		showAnim.setDuration(700);
	}

	protected void bindListener() {
		image.setOnTouchListener(this);
		image.setOnClickListener(this);
		rotationLeft.setOnClickListener(this);
		rotationRight.setOnClickListener(this);
		ivExpand.setOnClickListener(this);
		ivCollapse.setOnClickListener(this);
		ivBack.setOnClickListener(this);
	}

	@Override
	protected void init() {
		// showAlbum also checks for null, since the rest of init still runs after finish().
		storeAlbums = getIntent().getParcelableArrayListExtra("Albums");
		if (storeAlbums == null) {
			finish();
		}
		// The activity is its own listener, so onFling and the other gesture callbacks below
		// receive what the detector finds.
		mGestureDetector = new GestureDetector(this);
		curIndex = getIntent().getIntExtra("Index", 0);
		showAlbum();
	}

	private void showAlbum() {
		// An out-of-range index is only clamped back and nothing new is loaded, so the image stays
		// as it is. With 3 albums at index 2, a left swipe sets curIndex to 3, which becomes 2
		// again. An empty list shows nothing.
		if (storeAlbums != null && storeAlbums.size() > 0) {
			if (curIndex < 0) {
				curIndex = 0;
			} else if (curIndex >= storeAlbums.size()) {
				curIndex = storeAlbums.size() - 1;
			} else {
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + storeAlbums.get(curIndex).imageURL,
						image);
				tvNote.setText(storeAlbums.get(curIndex).description);
			}
		}
	}

	private void rotateImage(int id) {
		Matrix matrix = new Matrix();
		Animation animation = null;
		switch (id) {
		case R.id.iv_rotation_left:
			// Adding 270 turns left by 90 while keeping the remainder non-negative: 0 becomes 270,
			// then 180. A right turn from 270 gives 0.
			rotation = (rotation + 270) % 360;
			animation = rotationLeftAnim;
			break;

		case R.id.iv_rotation_right:
			rotation = (rotation + 90) % 360;
			animation = rotationRightAnim;
			break;
		}
		// setRotation takes an absolute angle, so the view shows the accumulated value.
		image.setRotation(rotation);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case LOAD_DAILOG:
			try {
				ProgressDialog progressdialog = new ProgressDialog(this,
						R.style.Theme_NoBackground_NoTitle);
				progressdialog.setMessage(getString(R.string.app_name));
				return progressdialog;
			} catch (Throwable e) {
				Log.e(LOG_TAG, e.getMessage(), e);
			}
			break;
		}
		return null;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			// e1 is the down event, so a positive e1 minus e2 means the finger moved left. For
			// example, going from x 500 to 350 covers 150 px and shows the next image.
			if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				/* from right to left */
				curIndex++;
				showAlbum();
			} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				/* from left to right */
				curIndex--;
				showAlbum();
			}

		} catch (Throwable e) {
			Log.e(LOG_TAG, e.getMessage(), e);
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean retValue = false;
		try {
			// The event goes to the activity's own touch handling first, then to the detector,
			// whose result is returned. Returning false lets the image's click handling still see
			// the event.
			onTouchEvent(event);
			retValue = mGestureDetector.onTouchEvent(event);
		} catch (Throwable e) {
			Log.e(LOG_TAG, e.getMessage(), e);
		}
		return retValue;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}
}
