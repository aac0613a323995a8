/*
 * Lets the user turn a picture by quarter turns and crop it to a centred square or a 2:1 strip,
 * then writes the crop to a .jpg file in the cache directory. onCreate decodes the picture bounded
 * to 1280 pixels a side, and ends at once as cancelled when there is no path or the picture cannot
 * be decoded. rotate replaces the working bitmap, so crop always sees the latest orientation. save
 * crops on the main thread, writes on a background task and finishes back on the main thread.
 */
package com.jalrorex.app.crop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalrorex.app.R;
import com.jalrorex.app.ui.BaseActivity;
import com.jalrorex.app.utils.WrapPhoto;

import java.io.File;
import java.io.IOException;

/**
 * Turns and crops the picture of the "path" extra: square for a head ("ishead" 100), twice as
 * wide as high for a cover. Saving returns the cropped file's path as "path".
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {
	private static final int HEAD = 100;
	private static final int MAX_SIDE = 640;
	private Bitmap bitmap;
	private ImageView image;
	private boolean head;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("path");
		bitmap = path == null ? null : WrapPhoto.decodeFile(path, MAX_SIDE * 2, MAX_SIDE * 2, WrapPhoto.ScalingLogic.FIT);
		if (bitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		// A missing "ishead" extra defaults to HEAD, so only an explicit other value gives the
		// cover shape.
		head = getIntent().getIntExtra("ishead", HEAD) == HEAD;
		setContentView(R.layout.gl_modify_avatar);
		image = (ImageView) findViewById(R.id.gl_modify_avatar_image);
		image.setImageBitmap(bitmap);
		for (int id : new int[]{R.id.gl_modify_avatar_cancel, R.id.gl_modify_avatar_save,
				R.id.gl_modify_avatar_rotate_left, R.id.gl_modify_avatar_rotate_right}) {
			findViewById(id).setOnClickListener(this);
		}
	}

	private void rotate(float degrees) {
		Matrix m = new Matrix();
		m.postRotate(degrees);
		// Each turn builds a new bitmap, with width and height swapped for plus or minus 90
		// degrees.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		image.setImageBitmap(bitmap);
	}

	/** The largest centred part of the wanted shape, no larger than MAX_SIDE wide. */
	Bitmap crop() {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// Example with a 1280x960 picture: a head crop is 960x960 taken from x=160, y=0, then
		// scaled to 640x640. A cover crop is 1280x640 taken from x=0, y=160, then scaled to
		// 640x320. When cw is odd, integer division drops the half pixel in ch.
		int cw = head ? Math.min(w, h) : Math.min(w, h * 2);
		int ch = head ? cw : cw / 2;
		Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
		if (cw > MAX_SIDE) {
			cropped = Bitmap.createScaledBitmap(cropped, MAX_SIDE, MAX_SIDE * ch / cw, true);
		}
		return cropped;
	}

	private void save() {
		// The dialog cannot be cancelled, so the user waits until the write task ends.
		final ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.gl_wait), true, false);
		final Bitmap cropped = crop();
		// The timestamp keeps each save's file name apart from earlier crops.
		final File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		GLRequestExecutor.doAsync(new Runnable() {
			@Override
			public void run() {
				boolean saved;
				try {
					WrapPhoto.saveMyBitmap(cropped, file.getAbsolutePath());
					saved = true;
				} catch (IOException e) {
					// A failed write ends the screen without setting a result, so the caller gets
					// the default RESULT_CANCELED.
					saved = false;
				}
				final boolean ok = saved;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						if (ok) {
							setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
						}
						finish();
					}
				});
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gl_modify_avatar_cancel:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.gl_modify_avatar_save:
			save();
			break;
		case R.id.gl_modify_avatar_rotate_left:
			rotate(-90);
			break;
		case R.id.gl_modify_avatar_rotate_right:
			rotate(90);
			break;
		}
	}
}
