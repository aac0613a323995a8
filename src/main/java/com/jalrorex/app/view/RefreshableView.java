/*
 * Watches touches on their way to the list child and takes them over once the user drags down past
 * the touch slop while the list shows its top. It then shows a header with the last refresh time,
 * and on release either calls the listener or hides the header. refreshing stays true until
 * finishRefreshing runs, which blocks new pulls until then.
 */
package com.jalrorex.app.view;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorex.app.R;

/**
 * A layout around a list that refreshes when the list, scrolled to its top, is pulled down.
 * The last refresh time is kept under the id given with the listener.
 */
public class RefreshableView extends LinearLayout {

	public interface PullToRefreshListener {
		void onRefresh();
	}

	private static final String UPDATED_AT = "updated_at";
	private final TextView header;
	private final int touchSlop;
	private PullToRefreshListener listener;
	/**
	 * Stays -1 until a listener is set; the stored key is "updated_at" followed by this number,
	 * such as "updated_at5".
	 */
	private int id = -1;
	private AbsListView list;
	private float downY;
	/**
	 * True from the move that starts a pull until its release; while it is true the intercept
	 * returns true and onTouchEvent handles the gesture.
	 */
	private boolean pulling;
	private boolean refreshing;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		header.setVisibility(GONE);
		// Index 0 keeps the header above any list added afterwards.
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnRefreshListener(PullToRefreshListener listener, int id) {
		this.listener = listener;
		this.id = id;
	}

	/** Called when the data has been reloaded: hides the header and records the time. */
	public void finishRefreshing() {
		refreshing = false;
		header.setVisibility(GONE);
		PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
				.putLong(UPDATED_AT + id, System.currentTimeMillis()).apply();
	}

	private boolean listAtTop() {
		if (list == null) {
			// Finds the list on first use and caches it; if there are several lists, the last
			// child found wins.
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof AbsListView) {
					list = (AbsListView) getChildAt(i);
				}
			}
		}
		if (list == null) {
			return false;
		}
		View first = list.getChildAt(0);
		// An empty list counts as being at its top; otherwise the first row must be the adapter's
		// first and not scrolled past the top edge.
		return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && listener != null
				&& ev.getY() - downY > touchSlop && listAtTop()) {
			// A pull starts only on a downward move past the touch slop, with no refresh running,
			// a listener set and the list at its top.
			pulling = true;
			// -1 marks a list that was never refreshed, which gets the not-updated text.
			long last = PreferenceManager.getDefaultSharedPreferences(getContext()).getLong(UPDATED_AT + id, -1);
			header.setText(last < 0 ? getContext().getString(R.string.not_updated_yet)
					: getContext().getString(R.string.updated_at, DateUtils.getRelativeTimeSpanString(last)));
			header.setVisibility(VISIBLE);
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pulling) {
			return super.onTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			pulling = false;
			// The release must lie more than twice the header's height below the press: with a 60
			// px header, more than 120 px.
			if (ev.getY() - downY > header.getHeight() * 2) {
				refreshing = true;
				header.setText(R.string.refreshing);
				listener.onRefresh();
			} else {
				header.setVisibility(GONE);
			}
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			header.setText(ev.getY() - downY > header.getHeight() * 2 ? R.string.release_to_refresh : R.string.pull_to_refresh);
		}
		return true;
	}
}
