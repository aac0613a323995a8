/*
 * Puts a list made by the subclass under RefreshableView's header and adapts a plain refresh
 * listener and completion call to the base class's API.
 */
package com.jalrorex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * A pull-to-refresh layout that makes its own list.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends RefreshableView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private final T refreshableView;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This runs during construction, before a subclass's own fields are set, so
		// createRefreshableView may rely only on the context.
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		// The view's id keys the stored refresh time, so two such views without distinct ids share
		// one last-updated time.
		setOnRefreshListener(new PullToRefreshListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh();
			}
		}, getId());
	}

	public void onRefreshComplete() {
		finishRefreshing();
	}
}
