/*
 * Retry button of the dialog shown when polling keeps returning 99. It resets
 * PayActivity.queryRetryCount to 5 and schedules handler message 3 after 3000 ms, restarting the
 * countdown.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity;

import android.content.DialogInterface;

final class RetryQueryListener
	implements DialogInterface.OnClickListener
{

	RetryQueryListener(PayQueryCallback payQueryCallback)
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
