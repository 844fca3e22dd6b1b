/*
 * Click handler for the OK button of the payment-failure message dialog. It reports the failure to
 * the owning PayActivity through onPayFailed.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity;

import android.content.DialogInterface;

final class ConfirmExitListener
	implements DialogInterface.OnClickListener
{

	ConfirmExitListener(PayQueryCallback payQueryCallback)
	{
		queryCallback = payQueryCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		queryCallback.activity.onPayFailed();
	}

	final PayQueryCallback queryCallback;
}
