/*
 * Close-button handler that records statistics event 403 through EventCounter, then closes the
 * ChargeFragment.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.view.View;

import com.mivivo.pay.statistics.EventCounter;

final class StatCloseListener implements View.OnClickListener {
	final ChargeFragment owner;

	StatCloseListener(ChargeFragment chargeFragment) {
		owner = chargeFragment;
	}

	@Override
	public final void onClick(final View v) {
		// 统计关闭事件
		EventCounter.getInstance(owner.activity).recordEvent(403);
		owner.close();
	}
}
