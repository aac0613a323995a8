/*
 * Collects a feedback text and up to nine photos, then sends them as one JSON request. Photo paths
 * live in localFiles, which grows when ChoosePhotoActivity returns a picked path and shrinks when
 * it returns a slot index to remove. showPhotoState redraws the nine ImageView slots after every
 * change. On commit, sendSuggest turns each path into a base64 ImageObj through createImageObj and
 * hands the serialized body and handler to GetDataUtils, while switchMessage reacts to message
 * 211. The back arrow and the back key both go through showDialog, which asks before dropping
 * typed text.
 */
package com.jalrorex.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalrorex.app.R;
import com.jalrorex.app.ZrpApplication;
import com.jalrorex.app.content.FeedbackNew;
import com.jalrorex.app.content.ImageObj;
import com.jalrorex.app.engine.GetDataUtils;
import com.jalrorex.app.utils.WrapPhoto;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class FeedbackActivity extends BDActivity {
	private View ivBack;

	private TextView tvTitle;
	private TextView tvCommit;
	private EditText etSuggest;
	/**
	 * Slot i shows localFiles entry i, the add image, or nothing; bindListener and showPhotoState
	 * index all nine entries without null checks, so findViews must fill them first.
	 */
	private ImageView[] photos;
	/**
	 * Chosen image paths in slot order; stays null until the first pick and never holds more than
	 * nine entries or two paths equal ignoring case.
	 */
	private ArrayList<String> localFiles;

	/**
	 * These codes tell onActivityResult whether the chooser ran in remove mode, returning an
	 * index, or in add mode, returning a path.
	 */
	private static final int REQUEST_CODE_CANCEL_IMAGE = 0x3E2;
	private static final int REQUEST_CODE_CHOOSE_IMAGE = 0x3E3;

	@Override
	public void onClick(View v) {
		// Each case passed adds one, so tapping iv_photo3 enters at that case and falls through
		// three increments, giving 3.
		int index = 0;
		// photo cases fall through so that index ends up as the 1-based slot number
		switch (v.getId()) {
		case R.id.iv_photo9:
			index++;
		case R.id.iv_photo8:
			index++;
		case R.id.iv_photo7:
			index++;
		case R.id.iv_photo6:
			index++;
		case R.id.iv_photo5:
			index++;
		case R.id.iv_photo4:
			index++;
		case R.id.iv_photo3:
			index++;
		case R.id.iv_photo2:
			index++;
		case R.id.iv_photo1:
			index++;
			// A slot past the stored photos is the add slot, so the chooser gets index -1; e.g.
			// with two photos, tapping slot 3 gives 3 > 2, while tapping slot 2 passes the 0-based
			// index 1 for removal.
			if (localFiles == null || localFiles.size() <= 0 || index > localFiles.size()) {
				Intent choosepho = new Intent(this, ChoosePhotoActivity.class);
				choosepho.putExtra("index", -1);
				startActivityForResult(choosepho, REQUEST_CODE_CHOOSE_IMAGE);
			} else {
				Intent choosepho = new Intent(this, ChoosePhotoActivity.class);
				choosepho.putExtra("index", index - 1);
				startActivityForResult(choosepho, REQUEST_CODE_CANCEL_IMAGE);
			}
			break;
		case R.id.iv_left:
			showDialog();
			break;

		case R.id.tv_commit:
			sendSuggest();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	protected void switchMessage(Message msg) {
		// Only message 211 is handled; arg1 of 1 closes the screen after the success toast, any
		// other arg1 keeps the text for another try.
		if (msg.what == 211) {
			if (msg.arg1 == 1) {
				Toast.makeText(this, R.string.txt_feedback_ok, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, R.string.txt_feedback_fail, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void switchBroadcast(Context content, Intent intent) {

	}

	@Override
	protected int getContentViewResource() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void findViews() {

		ivBack = findViewById(R.id.iv_left);
		tvTitle = (TextView) findViewById(R.id.tv1);
		tvCommit = (TextView) findViewById(R.id.tv_commit);
		etSuggest = (EditText) findViewById(R.id.et_suggest);

		photos = new ImageView[9];
		photos[0] = (ImageView) findViewById(R.id.iv_photo1);
		photos[1] = (ImageView) findViewById(R.id.iv_photo2);
		photos[2] = (ImageView) findViewById(R.id.iv_photo3);
		photos[3] = (ImageView) findViewById(R.id.iv_photo4);
		photos[4] = (ImageView) findViewById(R.id.iv_photo5);
		photos[5] = (ImageView) findViewById(R.id.iv_photo6);
		photos[6] = (ImageView) findViewById(R.id.iv_photo7);
		photos[7] = (ImageView) findViewById(R.id.iv_photo8);
		photos[8] = (ImageView) findViewById(R.id.iv_photo9);

	}

	@Override
	protected void bindListener() {
		ivBack.setOnClickListener(this);
		tvCommit.setOnClickListener(this);

		for (int i = 0; i < 9; i++) {
			photos[i].setOnClickListener(this);
		}
	}

	@Override
	protected void init() {
		tvTitle.setText(R.string.txt_set_feedback);
		showPhotoState();
	}

	private void sendSuggest() {
		String suggest = etSuggest.getText().toString();
		// Blank text sends nothing and shows no message, even when photos are attached.
		if (suggest == null || suggest.length() < 1) {
			return;
		}

		String absUrl = "http://203.0.113.10/server/server/setting/feedback/new";
		FeedbackNew body = new FeedbackNew();
		body.userId = ZrpApplication.getAccountId();
		body.content = suggest;

		// Paths that createImageObj cannot read come back null and are left out, so the request
		// may carry fewer photos than the slots show.
		for (int i = 0; localFiles != null && i < localFiles.size(); i++) {
			ImageObj obj = createImageObj(localFiles.get(i));
			if (obj != null) {
				body.addPhoto(obj);
			}
		}

		try {
			// The variable holds the Gson JSON of the whole body, not base64; any exception here
			// is shown as a toast and nothing is retried.
			String bodyBase64 = new Gson().toJson(body);
			GetDataUtils.feedback(this, handler, absUrl, bodyBase64);
		} catch (Exception e) {
			Toast.makeText(FeedbackActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns null when the path is not an existing regular file or reading throws; otherwise the
	 * object carries the base64 content and an extension.
	 */
	static ImageObj createImageObj(String filePath) {

		try {
			File imgFile = new File(filePath);
			if (imgFile.exists() && imgFile.isFile()) {

				ImageObj iObj = new ImageObj();
				iObj.ext = "jpg";
				// Files up to 307200 bytes (300 × 1024) are encoded as they are, with the
				// extension taken after the last dot, e.g. a 100 KB photo.png gets ext png.
				if (imgFile.length() <= 300 * 1024) {
					if (filePath != null && filePath.lastIndexOf(".") >= 0) {
						iObj.ext = filePath.substring(filePath.lastIndexOf(".") + 1);
					}

					iObj.base64Code = WrapPhoto.encodeBase64File(imgFile.getAbsolutePath());

					return iObj;
				}

				// larger files are scaled down into a temporary copy before encoding
				Bitmap unscaledBitmap = WrapPhoto.decodeFile(imgFile.getAbsolutePath(), 1024, 1024,
						WrapPhoto.ScalingLogic.FIT);
				// The copy is decoded to fit within 1024 by 1024 and saved beside the source with
				// a .temp suffix; ext keeps its jpg default in this branch.
				String tempPath = imgFile.getAbsolutePath() + ".temp";
				WrapPhoto.saveMyBitmap(unscaledBitmap, tempPath);

				iObj.base64Code = WrapPhoto.encodeBase64File(tempPath);
				return iObj;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	private void showPhotoState() {
		// plusIndex is both the photo count and the add slot; two photos give thumbnails in slots
		// 0 and 1, the add image in slot 2, slots 3 to 8 gone, and with nine photos no add slot
		// appears.
		int plusIndex = 0;
		if (localFiles != null)
			plusIndex = localFiles.size();
		int max = 9;

		for (int i = 0; i < max; i++) {
			if (i < plusIndex) {
				photos[i].setImageBitmap(WrapPhoto.decodeFile(localFiles.get(i), 256, 256, WrapPhoto.ScalingLogic.FIT));
				photos[i].setVisibility(View.VISIBLE);
			} else if (i == plusIndex) {
				photos[i].setImageURI(null);
				// An empty list shows img_shade in slot 0; once photos exist the next slot shows
				// addimg.
				photos[i].setImageResource(plusIndex == 0 ? R.drawable.img_shade : R.drawable.addimg);
				photos[i].setVisibility(View.VISIBLE);
			} else {
				photos[i].setImageURI(null);
				photos[i].setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
				String path = data.getStringExtra("url");
				if (localFiles == null)
					localFiles = new ArrayList<String>();
				boolean isPathExist = false;
				for (int i = 0; i < localFiles.size(); i++) {
					// A repeat pick or a tenth photo is dropped without redraw or message.
					if (localFiles.get(i).equalsIgnoreCase(path)) {
						isPathExist = true;
						break;
					}
				}

				if (!isPathExist && localFiles.size() < 9) {
					localFiles.add(path);
					showPhotoState();
				}
			} else if (requestCode == REQUEST_CODE_CANCEL_IMAGE) {
				int index = data.getIntExtra("index", -1);
				// The index is range-checked, so -1 or a stale index leaves the list unchanged.
				if (localFiles != null && index >= 0 && index < localFiles.size()) {
					localFiles.remove(index);
					showPhotoState();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showDialog() {
		// Empty text closes at once; otherwise a dialog asks whose positive button finishes and
		// whose negative button only closes the dialog.
		if ("".equals(etSuggest.getText().toString())
				|| etSuggest.getHint().toString().equals(R.string.txt_hint_comment)) {
			finish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
			builder.setTitle("");
			builder.setMessage("是否放弃提交！");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			builder.create().show();
		}
	}

	@Override
	public void onBackPressed() {
		// The back key uses the same confirmation as the back arrow instead of finishing directly.
		showDialog();
	}
}
