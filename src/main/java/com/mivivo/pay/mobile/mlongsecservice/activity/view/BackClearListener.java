/*
 * Back button handler of ConsumeHistoryView. It calls onBack first, then removes every child of
 * the view's container, including the list added there.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity.view;

import android.view.View;

final class BackClearListener implements View.OnClickListener {

	BackClearListener(ConsumeHistoryView consumeHistoryView) {
		view = consumeHistoryView;
	}

	@Override
	public final void onClick(View v) {
		view.onBack();
		view.container.removeAllViews();
	}

	final ConsumeHistoryView view;
}
