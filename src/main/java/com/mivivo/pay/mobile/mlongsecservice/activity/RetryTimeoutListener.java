/*
 * Retry button of the dialog shown after repeated -1 or -2 query responses. Like
 * RetryQueryListener, it resets queryRetryCount to 5 and schedules handler message 3 after 3000
 * ms.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity;

import android.content.DialogInterface;

final class RetryTimeoutListener
	implements DialogInterface.OnClickListener
{

	RetryTimeoutListener(PayQueryCallback payQueryCallback)
	{
		queryCallback = payQueryCallback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		queryCallback.activity.queryRetryCount = 5;
		queryCallback.activity.handler.sendEmptyMessageDelayed(3, 3000L);
	}

	final PayQueryCallback queryCallback;
}
