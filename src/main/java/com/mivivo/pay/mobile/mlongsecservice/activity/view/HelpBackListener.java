/*
 * Back button handler for HelpInfoView; it forwards the click to onBack and does not touch the
 * container.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity.view;

import android.view.View;

final class HelpBackListener implements View.OnClickListener {

	HelpBackListener(HelpInfoView helpInfoView) {
		view = helpInfoView;
	}

	@Override
	public final void onClick(View v) {
		view.onBack();
	}

	final HelpInfoView view;
}
