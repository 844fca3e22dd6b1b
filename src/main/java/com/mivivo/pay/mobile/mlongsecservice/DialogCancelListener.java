/*
 * Dismisses the point-card confirmation PayDialog when a dialog button routed here is pressed;
 * which button it was is not checked.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.content.DialogInterface;

import com.mivivo.pay.mobile.mlongsecservice.ui.PayDialog;

/**
 * 点咖提交交易关闭
 */
final class DialogCancelListener implements
		DialogInterface.OnClickListener {

	final ChargeFragment owner;
	final PayDialog dialog;

	DialogCancelListener(ChargeFragment chargeFragment, PayDialog payDialog) {
		owner = chargeFragment;
		dialog = payDialog;
	}

	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();

	}

}
