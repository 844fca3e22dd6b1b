/*
 * Click handler for the cancel button of the dialog shown when polling keeps returning 99. It
 * hides progress, closes the dialog and cancels the payment when finishOnCancel is set.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

	ExitDialogListener(PayQueryCallback payQueryCallback) {
		queryCallback = payQueryCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		queryCallback.dismissProgress();
		dialog.dismiss();
		// PayQueryCallback's only constructor sets finishOnCancel to true, so cancelPay runs on
		// every press.
		if (queryCallback.finishOnCancel) {
			queryCallback.activity.cancelPay();
		}
	}

	final PayQueryCallback queryCallback;
}
