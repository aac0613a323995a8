/*
 * Click handler that opens StoreImgActivity on a set of images. The constructor captures the
 * activity, the thumbnail array and a start index. On click, each image's full-size URL is copied
 * into a StoreAlbum with an empty description, and the list goes into the Intent as "Albums" with
 * the index as "Index".
 */
package com.jalrorex.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrorex.app.content.ImageThumb;
import com.jalrorex.app.content.StoreAlbum;
import com.jalrorex.app.ui.StoreImgActivity;

import java.util.ArrayList;

public class OnIvsClickListener implements View.OnClickListener {
	private ImageThumb[] images;
	private Activity activity;
	private int index = 0;

	public OnIvsClickListener(Activity activity, ImageThumb[] images, int index) {
		this.activity = activity;
		this.images = images;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// A null or empty array makes the click do nothing.
		if (images != null && images.length > 0) {
			ArrayList<StoreAlbum> albums = new ArrayList<StoreAlbum>();
			for (int i = 0; i < images.length; i++) {
				StoreAlbum x = new StoreAlbum();
				x.imageURL = images[i].imageURL;
				x.description = "";
				albums.add(x);
			}
			Intent imgs = new Intent(activity, StoreImgActivity.class);
			imgs.putParcelableArrayListExtra("Albums", albums);
			// The index is passed as given and is not checked against the array length.
			imgs.putExtra("Index", index);
			activity.startActivity(imgs);
		}
	}

}
