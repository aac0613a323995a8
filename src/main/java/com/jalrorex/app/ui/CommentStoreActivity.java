/*
 * Lets the user score and comment on a store, with photos. onCreate shows the store's name and
 * album image, wires nine photo slots and asks GetDataUtils for the user's earlier comment. The
 * handler fills the text, score and slots when that reply arrives, and closes the screen after a
 * successful post. The slots show the earlier photos, which are remote and fixed, then the files
 * picked through ChoosePhotoActivity, then one add slot. commit sends all of these as JSON.
 */
package com.jalrorex.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.Comment;
import com.jalrorex.app.content.CommentNew;
import com.jalrorex.app.content.ImageObj;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.ImageLoaderUtil;
import com.jalrorex.app.utils.WrapPhoto;

import java.util.ArrayList;

/**
 * Writes the user's comment on a store ("StoreId", "StoreName", "StoreAlbum"): a score, a text
 * and up to nine photos. An earlier comment of the user's on the store is shown to be changed,
 * its photos kept.
 */
public class CommentStoreActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * With the cancel code, ChoosePhotoActivity opens on an added photo and returns its index as
	 * "index". With the choose code, it returns a picked file path as "url".
	 */
	private static final int REQUEST_CODE_CANCEL_IMAGE = 0x3E2;
	private static final int REQUEST_CODE_CHOOSE_IMAGE = 0x3E3;
	private static final int MAX_PHOTOS = 9;
	/**
	 * Paths of newly added photos, in slot order after the kept ones; never more than MAX_PHOTOS
	 * minus keptPhotos().
	 */
	private final ArrayList<String> localFiles = new ArrayList<String>();
	private final ImageView[] photos = new ImageView[MAX_PHOTOS];
	private EditText etComment;
	private RatingBar ratingBar;
	private int storeId;
	/**
	 * Stays null until the reply arrives, so keptPhotos() is 0 before then.
	 */
	private Comment earlier;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A successful reply carrying a Comment loads the earlier comment. Another successful
			// reply, after a post, toasts and closes the screen. Any other message is ignored and
			// the screen stays.
			if (msg.what == 127 && msg.arg1 == 1 && msg.obj instanceof Comment) {
				earlier = (Comment) msg.obj;
				etComment.setText(earlier.comment);
				ratingBar.setProgress(earlier.score);
				showPhotoState();
			} else if (msg.what == 212 && msg.arg1 == 1) {
				ZrpApplication.showToast(R.string.txt_commit_text);
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentstore);
		storeId = getIntent().getIntExtra("StoreId", -1);
		((TextView) findViewById(R.id.tv1)).setText(R.string.txt_title_comment);
		((TextView) findViewById(R.id.tv_storename)).setText(getIntent().getStringExtra("StoreName"));
		String album = getIntent().getStringExtra("StoreAlbum");
		if (album != null && album.length() > 0) {
			ImageLoaderUtil.displayImage("http://203.0.113.10/server" + album, (ImageView) findViewById(R.id.iv_ad_image1));
		}
		etComment = (EditText) findViewById(R.id.et_comment);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar_comment);
		findViewById(R.id.iv_left).setOnClickListener(this);
		findViewById(R.id.tv_commit).setOnClickListener(this);
		for (int i = 0; i < MAX_PHOTOS; i++) {
			// Slot ids come from StoreCommentsActivity.PHOTOS. The tag stores the slot index that
			// onClick turns into a photo position.
			photos[i] = (ImageView) findViewById(StoreCommentsActivity.PHOTOS[i]);
			photos[i].setTag(i);
			photos[i].setOnClickListener(this);
		}
		showPhotoState();
		GetDataUtils.getMyCommentByStore(this, handler, "http://203.0.113.10/server/server/user/comment/store/" + storeId);
	}

	private int keptPhotos() {
		return earlier == null || earlier.images == null ? 0 : earlier.images.length;
	}

	/** The earlier photos, then the new ones, then a slot to add one while there is room. */
	private void showPhotoState() {
		// Example with 2 earlier photos and 3 added ones: slots 0–1 show remote thumbnails, slots
		// 2–4 show local files decoded within 256 pixels, slot 5 is the add slot and slots 6–8 are
		// hidden. With nothing at all, slot 0 shows img_shade and the rest are hidden. When all
		// nine slots are used, there is no add slot.
		int kept = keptPhotos();
		for (int i = 0; i < MAX_PHOTOS; i++) {
			int added = i - kept;
			photos[i].setImageURI(null);
			photos[i].setVisibility(View.VISIBLE);
			if (i < kept) {
				ImageLoaderUtil.displayImage("http://203.0.113.10/server" + earlier.images[i].thumbImageURL, photos[i]);
			} else if (added < localFiles.size()) {
				photos[i].setImageBitmap(WrapPhoto.decodeFile(localFiles.get(added), 256, 256, WrapPhoto.ScalingLogic.FIT));
			} else if (added == localFiles.size()) {
				photos[i].setImageResource(i == 0 ? R.drawable.img_shade : R.drawable.addimg);
			} else {
				photos[i].setVisibility(View.GONE);
			}
		}
	}

	private void commit() {
		String text = etComment.getText().toString().trim();
		// Empty text is refused before anything is sent; a zero score is allowed.
		if (text.length() == 0) {
			ZrpApplication.showToast(R.string.txt_hint_comment);
			return;
		}
		CommentNew body = new CommentNew();
		body.storeId = storeId;
		body.score = ratingBar.getProgress();
		body.comment = text;
		// Every earlier photo index is sent as remaining, so earlier photos are always kept and
		// new ones come after them.
		for (int i = 0; i < keptPhotos(); i++) {
			body.addRemaningIndexs(i);
		}
		for (String path : localFiles) {
			ImageObj obj = FeedbackActivity.createImageObj(path);
			// A file that createImageObj returns null for is skipped without notice.
			if (obj != null) {
				body.addPhoto(obj);
			}
		}
		GetDataUtils.commentStore(this, handler, "http://203.0.113.10/server/server/store/comment/new", new Gson().toJson(body));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
			String path = data.getStringExtra("url");
			// A duplicate path, or a pick when all nine slots are used, is ignored.
			if (path != null && !localFiles.contains(path) && keptPhotos() + localFiles.size() < MAX_PHOTOS) {
				localFiles.add(path);
			}
		} else if (requestCode == REQUEST_CODE_CANCEL_IMAGE) {
			int index = data.getIntExtra("index", -1);
			// An index outside the added photos is ignored.
			if (index >= 0 && index < localFiles.size()) {
				localFiles.remove(index);
			}
		}
		showPhotoState();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
		case R.id.tv_commit:
			commit();
			break;
		default:
			// A negative value means an earlier photo, and tapping it does nothing. Example with 2
			// kept and 3 added: tapping slot 3 gives 1, which opens the cancel flow with index 1.
			// Tapping slot 5 gives 3, which opens the choose flow with index -1.
			int added = (Integer) v.getTag() - keptPhotos();
			if (added < 0) {
				return;
			}
			Intent choose = new Intent(this, ChoosePhotoActivity.class);
			choose.putExtra("index", added < localFiles.size() ? added : -1);
			startActivityForResult(choose, added < localFiles.size() ? REQUEST_CODE_CANCEL_IMAGE : REQUEST_CODE_CHOOSE_IMAGE);
			break;
		}
	}
}
