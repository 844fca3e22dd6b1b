/*
 * Click handler for the OK button of the missing app id dialog: onClick only dismisses the dialog
 * it is given and leaves the stored PayConnect untouched.
 */
package com.mivivo.pay.api.android;

import android.content.DialogInterface;

/**
 * 缺少应用Id提示框的确定按钮, 关闭提示框
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final PayConnect owner;

	ConfirmClickListener(PayConnect payConnect) {
		owner = payConnect;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
