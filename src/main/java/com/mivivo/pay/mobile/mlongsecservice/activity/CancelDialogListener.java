package com.mivivo.pay.mobile.mlongsecservice.activity;

import android.content.DialogInterface;

/**
 * Cancel button after repeated errors: closes the progress and the dialog, but leaves the activity
 * and payment as they are.
 */
final class CancelDialogListener
	implements DialogInterface.OnClickListener
{

	CancelDialogListener(PayQueryCallback payquerycallback)
	{
		queryCallback = payquerycallback;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		queryCallback.dismissProgress();
		dialoginterface.dismiss();
	}

	final PayQueryCallback queryCallback;
}
