/*
 * Shows firstView and hides secondView and thirdView on any click. The clicked view and owner are
 * not read, so the tab shown depends only on the order of the constructor arguments.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.view.View;

/**
 * 切换交易面板标签
 */
final class TabSwitchListener implements View.OnClickListener {
	final PayPanel owner;
	final View firstView;
	final View secondView;
	final View thirdView;

	TabSwitchListener(PayPanel payPanel, View view1, View view2, View view3) {
		owner = payPanel;
		firstView = view1;
		secondView = view2;
		thirdView = view3;
	}

	@Override
	public final void onClick(View v) {
		firstView.setVisibility(View.VISIBLE);
		secondView.setVisibility(View.GONE);
		thirdView.setVisibility(View.GONE);
	}
}
