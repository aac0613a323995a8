/*
 * Stacks an icon above a centred label in a vertical LinearLayout, both created in code rather
 * than inflated; callers set the picture and the text through the setters and can style the label
 * further through getTextView.
 */
package com.jalrorex.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon above a line of text.
 */
public class IconTextView extends LinearLayout {
	private final ImageView imageView;
	private final TextView textView;

	public IconTextView(Context context) {
		this(context, null);
	}

	public IconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// Both children are added here in order, so child 0 is always the icon and child 1 the
		// label.
		imageView = new ImageView(context);
		// the icon takes what the text leaves of a tile with a fixed height, scaled down to fit
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setText(String text, float sizeSp, int color) {
		textView.setText(text);
		// The size is in sp, so it follows the user's font scale setting.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
		textView.setTextColor(color);
	}

	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}

	public void setImageBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	public TextView getTextView() {
		return textView;
	}
}
