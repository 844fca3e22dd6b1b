/*
 * Builds the pay screen's view with three tabs. Each tab gets a TabSwitchListener that receives
 * its own view first and the other two after. The panel owns the ChargeFragment placed in the
 * charge tab. The pay and exit buttons go to PayActivity.startCharge and cancelPay, and the
 * account entries open the password dialog, history or help inside the account container. The
 * panel registers itself as the fragment's result callback, so a finished top-up returns to the
 * pay tab and, on success, charges again.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivivo.pay.api.android.PayRequest;
import com.mivivo.pay.mobile.mlongsecservice.activity.PayActivity;
import com.mivivo.pay.mobile.mlongsecservice.activity.view.ConsumeHistoryView;
import com.mivivo.pay.mobile.mlongsecservice.activity.view.HelpInfoView;
import com.mivivo.pay.mobile.mlongsecservice.callback.OnPayCallbackListener;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;

/**
 * 支付页面的内容: 支付, 充值, 帐户三个标签页
 */
public final class PayPanel implements View.OnClickListener,
		OnPayCallbackListener<String> {
	final PayActivity activity;
	/**
	 * Inflated without a parent; PayActivity sets it as its content view.
	 */
	public final View view;
	final ChargeFragment chargeFragment;
	private final View payTab;
	private final View chargeTab;
	private final View pwdModifyEntry;
	private final View accountMenu;
	private final ViewGroup accountContainer;

	public PayPanel(PayActivity payActivity, PayRequest payRequest) {
		activity = payActivity;
		view = View.inflate(activity,
				ResourceUtil.getResourceId(activity, "layout", "pay_panel"), null);
		View payView = find("pay_view");
		View chargeView = find("pay_charge_view");
		View accountView = find("pay_account_view");
		payTab = find("pay_tab_pay");
		payTab.setOnClickListener(new TabSwitchListener(this, payView,
				chargeView, accountView));
		chargeTab = find("pay_tab_charge");
		chargeTab.setOnClickListener(new TabSwitchListener(this, chargeView,
				payView, accountView));
		find("pay_tab_account").setOnClickListener(
				new TabSwitchListener(this, accountView, payView, chargeView));
		((TextView) find("pay_wares_info")).setText(activity.getString(
				ResourceUtil.getResourceId(activity, "string", "pay_wares_info"),
				payRequest.getWaresid(), payRequest.getPrice() / 100.0));
		find("pay_btn_pay").setOnClickListener(this);
		find("pay_btn_exit").setOnClickListener(this);
		pwdModifyEntry = find("pay_account_pwd_modify");
		pwdModifyEntry.setOnClickListener(this);
		find("pay_account_history").setOnClickListener(this);
		find("pay_account_help").setOnClickListener(this);
		accountMenu = find("pay_account_menu");
		accountContainer = (ViewGroup) find("pay_account_container");
		chargeFragment = new ChargeFragment(activity, (ViewGroup) chargeView);
		// Set only after the fragment is constructed, so its resultCallback is null while its
		// constructor runs.
		chargeFragment.resultCallback = this;
	}

	private View find(String name) {
		return view.findViewById(ResourceUtil.getResourceId(activity, "id", name));
	}

	public void setPwdModifyVisible(boolean visible) {
		pwdModifyEntry.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void showPay() {
		// performClick runs the tab's TabSwitchListener exactly as a tap would, so programmatic
		// and manual switching share one path.
		payTab.performClick();
	}

	public void showCharge() {
		chargeTab.performClick();
	}

	/**
	 * 充值结束: 回到支付页, 充值成功时再次扣费
	 */
	@Override
	public void callback(int code, String transId) {
		showPay();
		// Only code 0 charges again, with payType -1 like the pay button; any other code just
		// leaves the pay tab showing.
		if (code == 0) {
			activity.startCharge(-1);
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by resource entry name because their ids are resolved by name at run
		// time.
		switch (activity.getResources().getResourceEntryName(v.getId())) {
		case "pay_btn_pay":
			activity.startCharge(-1);
			break;
		case "pay_btn_exit":
			activity.cancelPay();
			break;
		case "pay_account_pwd_modify":
			// The panel builds and shows its own dialog in its constructor, so the new object is
			// not kept here.
			new PwdModifyPanel(this);
			break;
		case "pay_account_history":
			// onPrepare hides the account menu while the history fills accountContainer, and
			// onBack shows the menu again.
			new ConsumeHistoryView(activity, accountContainer) {
				@Override
				public void onPrepare() {
					accountMenu.setVisibility(View.GONE);
				}

				@Override
				public void onBack() {
					accountMenu.setVisibility(View.VISIBLE);
				}
			}.loadFirstPage();
			break;
		case "pay_account_help":
			new HelpInfoView(activity, accountContainer,
					ResourceUtil.getString("pay_sys_help"), null) {
				@Override
				public void onPrepare() {
					accountMenu.setVisibility(View.GONE);
				}

				@Override
				public void onBack() {
					// Unlike history, help's back also clears the container before the menu
					// returns.
					accountContainer.removeAllViews();
					accountMenu.setVisibility(View.VISIBLE);
				}
			}.show();
			break;
		}
	}
}
