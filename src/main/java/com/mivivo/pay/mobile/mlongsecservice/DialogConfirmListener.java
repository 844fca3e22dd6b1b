/*
 * Hands the shown PayDialog to ChargeFragment.diankaCharge when the confirm view is clicked, so
 * that flow receives the dialog.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.view.View;

import com.mivivo.pay.mobile.mlongsecservice.ui.PayDialog;

/**
 * 点咖提交交易的确认
 */
final class DialogConfirmListener implements View.OnClickListener {
	final ChargeFragment owner;
	final PayDialog dialog;

	DialogConfirmListener(ChargeFragment chargeFragment, PayDialog payDialog) {
		owner = chargeFragment;
		dialog = payDialog;
	}

	public void onClick(View v) {
		owner.diankaCharge(dialog);
	}

}
