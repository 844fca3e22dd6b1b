/*
 * Click handler for the cancel button of the query-timeout dialog in PayQueryCallback. It hides
 * the query progress and closes the dialog, but leaves the payment activity running.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity;

import android.content.DialogInterface;

final class CancelDialogListener
	implements DialogInterface.OnClickListener
{

	CancelDialogListener(PayQueryCallback payQueryCallback)
	{
		queryCallback = payQueryCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		queryCallback.dismissProgress();
		dialog.dismiss();
	}

	final PayQueryCallback queryCallback;
}
