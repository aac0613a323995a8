/*
 * A generic list adapter that owns its rows and hands every row view to the GetViewListener
 * supplied by the screen. Callers change rows through getData, which returns the live list, and
 * must then notify the adapter themselves.
 */
package com.jalrorex.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own data that asks its screen for each row's view.
 */
public class BDAdapter<T> extends BaseAdapter {

	public interface GetViewListener {
		View getItemView(int position, View convertView, ViewGroup parent);
	}

	private final List<T> data = new ArrayList<T>();
	private final GetViewListener listener;

	public BDAdapter(GetViewListener listener) {
		this.listener = listener;
	}

	public List<T> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are only positions, so they shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return listener.getItemView(position, convertView, parent);
	}
}
