/*
 * Holds one row's cached views: a group and a content view, title and count text, and an icon.
 */
package com.jalrorex.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class HolderView {
	public View group;
	public TextView title;
	public TextView count;
	public View content;
	public ImageView icon;
}
