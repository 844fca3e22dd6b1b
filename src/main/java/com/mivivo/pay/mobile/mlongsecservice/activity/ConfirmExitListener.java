package com.mivivo.pay.mobile.mlongsecservice.activity;

import android.content.DialogInterface;

/**
 * Sole button of the failure dialog; it reports the payment as failed to the activity.
 */
final class ConfirmExitListener
	implements DialogInterface.OnClickListener
{

	ConfirmExitListener(PayQueryCallback payquerycallback)
	{
		queryCallback = payquerycallback;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		queryCallback.activity.onPayFailed();
	}

	final PayQueryCallback queryCallback;
}
