package com.mivivo.pay.mobile.mlongsecservice.activity.view;

import android.view.View;

/**
 * Back runs onBack first, then removes everything from the container, list included.
 */
final class BackClearListener implements View.OnClickListener {

	BackClearListener(ConsumeHistoryView consumehistoryview) {
		view = consumehistoryview;
	}

	@Override
	public final void onClick(View view1) {
		view.onBack();
		view.container.removeAllViews();
	}

	final ConsumeHistoryView view;
}
