/*
 * Drives pull-to-refresh and load-more from the ListView's own touch events, showing the state in
 * a hint text in its own header row and another in its footer row. A release pulled far enough at
 * the top calls onRefresh, and a push up at the bottom or a tap on the footer calls onLoadMore;
 * each sets a busy flag that only stopRefresh or stopLoadMore clears.
 */
package com.jalrorex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorex.app.R;

/**
 * A list that refreshes when pulled down at its top and loads more from its footer. It always
 * holds one header of its own, before any header that its screen adds.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final TextView headerHint;
	private final TextView footerHint;
	private IXListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean refreshing;
	private boolean loading;
	/**
	 * Stays -1 while no press is tracked and is reset after every release or cancel.
	 */
	private float downY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout header = new LinearLayout(context);
		headerHint = hint(context);
		headerHint.setVisibility(GONE);
		header.addView(headerHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Added first and not selectable, so position 0 is always this header, and a first visible
		// position of 0 means it is on screen.
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerHint = hint(context);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
		footerHint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Not selectable, so tapping the footer row fires no item click; only the hint's own click
		// listener loads more.
		addFooterView(footer, null, false);
	}

	private static TextView hint(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 24, 0, 24);
		return view;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerHint.setVisibility(enable ? VISIBLE : GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		headerHint.setVisibility(GONE);
	}

	public void stopLoadMore() {
		loading = false;
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		// Ignores taps while loading, when loading is turned off or when no listener is set.
		if (pullLoadEnable && !loading && listener != null) {
			loading = true;
			footerHint.setText(R.string.xlistview_header_hint_loading);
			listener.onLoadMore();
		}
	}

	private boolean pulledFar(MotionEvent ev) {
		// With a 70 px hint, a pull must go beyond 140 px.
		return ev.getY() - downY > headerHint.getHeight() * 2;
	}

	/** Takes where the pull starts, also when a tappable child gets the touch. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// A downward pull at the top shows the header hint, and its text switches between
			// ready and normal as the pull crosses the distance.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && downY >= 0 && ev.getY() > downY) {
				headerHint.setVisibility(VISIBLE);
				headerHint.setText(pulledFar(ev) ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
			} else if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1 && downY - ev.getY() > footerHint.getHeight()) {
				// getCount includes the header and footer, so the last position is the footer row;
				// the push up must exceed the footer's height.
				footerHint.setText(R.string.xlistview_footer_hint_ready);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancel is handled like a release, so a cancelled gesture pulled far enough still
			// refreshes.
			if (headerHint.getVisibility() == VISIBLE && !refreshing) {
				if (pulledFar(ev) && listener != null) {
					refreshing = true;
					headerHint.setText(R.string.xlistview_header_hint_loading);
					listener.onRefresh();
				} else {
					headerHint.setVisibility(GONE);
				}
			} else if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1 && downY - ev.getY() > footerHint.getHeight()) {
				startLoadMore();
			}
			downY = -1;
			break;
		}
		// Always passes the event on, so the list keeps scrolling during pulls.
		return super.onTouchEvent(ev);
	}
}
