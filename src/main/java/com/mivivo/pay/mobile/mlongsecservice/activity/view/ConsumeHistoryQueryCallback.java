/*
 * Receives the first consume-history page and builds the list screen. On code 0 the records come
 * from the response; otherwise records keep their prior value, so configureList shows the empty
 * message when that is null. onPrepare runs after buildView has queued the view to be added.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity.view;

import android.app.Activity;

import com.mivivo.pay.mobile.mlongsecservice.callback.QueryCallback;
import com.mivivo.pay.mobile.response.BaseResponse;

final class ConsumeHistoryQueryCallback extends QueryCallback {

	@Override
	public final void onQueryResult(BaseResponse response) {
		super.onQueryResult(response);
		if (response.getCode() == 0)
			view.records = view.extractRecords(response);
		view.buildView();
		view.onPrepare();
	}

	ConsumeHistoryQueryCallback(ConsumeHistoryView consumeHistoryView,
			Activity activity, int messageId) {
		super(activity, messageId);
		view = consumeHistoryView;
	}

	final ConsumeHistoryView view;
}
