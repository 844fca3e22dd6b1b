/*
 * OK button of the no-network dialog in ConsumeHistoryView. onClick does nothing, so pressing it
 * only closes the dialog.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity.view;

import android.content.DialogInterface;

final class ConsumeHistoryDismissListener implements
		DialogInterface.OnClickListener {

	ConsumeHistoryDismissListener(ConsumeHistoryView consumeHistoryView) {
		view = consumeHistoryView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

	final ConsumeHistoryView view;
}
