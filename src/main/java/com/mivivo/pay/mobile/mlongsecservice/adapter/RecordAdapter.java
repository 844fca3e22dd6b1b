/*
 * Base list adapter that holds items in insertion order and shows each as one TextView line.
 * Subclasses choose the text through getText.
 */
package com.mivivo.pay.mobile.mlongsecservice.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录列表的适配器, 每条记录一行文字
 */
public abstract class RecordAdapter extends BaseAdapter {

	protected final Activity activity;
	/**
	 * Shared by setData and addData; getItem and getView index into it, so positions follow the
	 * order items were added.
	 */
	protected final List data = new ArrayList();

	protected RecordAdapter(Activity activity) {
		this.activity = activity;
	}

	protected abstract String getText(Object item);

	/**
	 * Clears first, so a null list leaves the adapter empty.
	 */
	public final void setData(List list) {
		data.clear();
		addData(list);
	}

	public final void addData(List list) {
		if (list != null) {
			data.addAll(list);
		}
	}

	@Override
	public final int getCount() {
		return data.size();
	}

	@Override
	public final Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView; otherwise a new one is built.
		TextView view = convertView instanceof TextView ? (TextView) convertView
				: new TextView(activity);
		view.setText(getText(data.get(position)));
		return view;
	}
}
