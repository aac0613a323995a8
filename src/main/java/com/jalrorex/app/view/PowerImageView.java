/*
 * Adds nothing to ImageView but its two constructors, one for code and one for inflating from
 * layout XML.
 */
package com.jalrorex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view for the animated chest picture. */
public class PowerImageView extends ImageView {

	public PowerImageView(Context context) {
		super(context);
	}

	public PowerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
