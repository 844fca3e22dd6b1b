/*
 * Closes the point-card confirmation PayDialog on a view click, without touching the
 * ChargeFragment or any stored card fields.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.view.View;

import com.mivivo.pay.mobile.mlongsecservice.ui.PayDialog;

/**
 * 点咖提交交易的确认关闭
 */
final class DialogDismissListener implements View.OnClickListener {
	final ChargeFragment owner;
	final PayDialog dialog;

	DialogDismissListener(ChargeFragment chargeFragment, PayDialog payDialog) {
		owner = chargeFragment;
		dialog = payDialog;
	}

	public void onClick(View v) {
		dialog.dismiss();

	}

}
