/*
 * Shows the same row text as BasicRecordAdapter and adds no behaviour.
 */
package com.mivivo.pay.mobile.mlongsecservice.adapter;

import android.app.Activity;

public class PagedRecordAdapter extends BasicRecordAdapter {

	public PagedRecordAdapter(Activity activity) {
		super(activity);
	}
}
