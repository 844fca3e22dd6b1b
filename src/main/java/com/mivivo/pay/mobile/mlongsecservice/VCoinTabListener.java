/*
 * Switches the ChargeFragment to the V-coin panel. It hides the keyboard, makes vcoinPanel
 * visible, hides the other four panels and sets the title to a fixed literal.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.view.View;

/**
 * V币充值标签监听
 */
final class VCoinTabListener implements View.OnClickListener {
	final ChargeFragment owner;

	VCoinTabListener(ChargeFragment chargeFragment) {
		owner = chargeFragment;
	}

	public final void onClick(final View v) {

		owner.hideSoftInput();
		owner.vcoinPanel.setVisibility(View.VISIBLE);
		owner.szfPanel.setVisibility(View.GONE);
		owner.diankaPanel.setVisibility(View.GONE);
		owner.cardPanel.setVisibility(View.GONE);
		owner.resultPanel.setVisibility(View.GONE);

		owner.titleView.setText("V币充值");
	}
}
