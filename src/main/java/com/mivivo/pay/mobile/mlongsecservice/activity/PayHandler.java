/*
 * Bound to the looper of the thread that constructs it, it holds its PayActivity for its whole
 * life and ignores every message whose what is not 3.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 3 queries the payment result again.
 */
final class PayHandler extends Handler {

	PayHandler(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 3) {
			activity.queryPayResult();
		}
	}

	final PayActivity activity;
}
