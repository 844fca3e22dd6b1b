/*
 * Record adapter whose row text is String.valueOf of each item, so a null item shows as "null".
 */
package com.mivivo.pay.mobile.mlongsecservice.adapter;

import android.app.Activity;

public class BasicRecordAdapter extends RecordAdapter {

	public BasicRecordAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected String getText(Object item) {
		return String.valueOf(item);
	}
}
