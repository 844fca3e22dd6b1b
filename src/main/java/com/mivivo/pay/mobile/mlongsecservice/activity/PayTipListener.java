package com.mivivo.pay.mobile.mlongsecservice.activity;

import android.content.DialogInterface;
import android.widget.CheckBox;

/**
 * Buttons of the pay tip: confirm charges (and keeps the tip off when asked), cancel ends the
 * payment.
 */
final class PayTipListener implements DialogInterface.OnClickListener {

	PayTipListener(PayActivity activity, CheckBox noTip) {
		this.activity = activity;
		this.noTip = noTip;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any other button, including negative, cancels the payment.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (noTip.isChecked()) {
				// Saved as the string "true"; PricingCallback then skips the tip and charges
				// directly.
				activity.config.putBoolean("tip", true);
			}
			activity.startCharge(-1);
		} else {
			activity.cancelPay();
		}
	}

	final PayActivity activity;
	final CheckBox noTip;
}
