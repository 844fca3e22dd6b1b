/*
 * Handler that takes message 0 from RecordListView.buildView and adds the inflated list layout to
 * the view's container at full size, ignoring other codes. It is created without a Looper
 * argument, so it runs on the thread that built the RecordListView.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

final class RecordListHandler extends Handler {

	RecordListHandler(RecordListView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			view.container.addView((View) message.obj,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			break;
		}
	}

	final RecordListView view;
}
