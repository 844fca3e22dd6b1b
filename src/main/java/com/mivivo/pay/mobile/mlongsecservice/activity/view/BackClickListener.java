/*
 * Exit button handler for ResultView that only forwards the click to the view's onBack.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity.view;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	BackClickListener(ResultView resultView) {
		view = resultView;
	}

	@Override
	public final void onClick(View v) {
		view.onBack();
	}

	final ResultView view;
}
