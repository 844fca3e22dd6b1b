/*
 * Reacts to a new choice in the card panel's amount drop-down. It turns the chosen item into an
 * integer amount times 100 and stores it on the owning ChargeFragment as chargeAmount. It then
 * writes the converted total, formatted to decimalDigits places, into amountView.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.mlongsecservice.utils.StringUtil;

import java.util.ArrayList;

/**
 * 点卡面板充值金额下拉项切换监听
 */
final class AmountSelectListener implements AdapterView.OnItemSelectedListener {
	final ChargeFragment owner;
	final ArrayList<String> amounts;
	/**
	 * Precision spliced into a format pattern, so "2" yields "%1.2f"; it must be a digit string
	 * for the pattern to be valid.
	 */
	final String decimalDigits;
	final float rate;
	final String suffix;
	final TextView amountView;

	AmountSelectListener(ChargeFragment chargeFragment, ArrayList<String> amountList,
			String digits, float rateValue, String unit, TextView totalView) {
		owner = chargeFragment;
		amounts = amountList;
		decimalDigits = digits;
		rate = rateValue;
		suffix = unit;
		amountView = totalView;
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Each item ends in one unit character that is cut off here. An empty item makes substring
		// throw, and a non-integer remainder makes parseInt throw.
		String payAmountStr = amounts.get(position);
		payAmountStr = payAmountStr.substring(0,
				payAmountStr.length() - 1);// 去掉每个选项后面的单位字符

		// An item "10" followed by its unit gives 1000 here. With rate 100 and decimalDigits "2",
		// the text below is "10.00".
		owner.chargeAmount = Integer.parseInt(payAmountStr) * 100;
		float dealAmount = owner.chargeAmount / rate;

		String amountText = String.format("%1." + decimalDigits + "f",
				dealAmount);// 处理小数位数
		// Trailing-zero trimming runs only when the formatted text ends in 0, for example "10.00"
		// but not "10.05".
		if (amountText.endsWith("0")) {
			amountText = StringUtil.removeTrailingZeros(amountText);
		}
		String totalText = owner.activity.getString(
				ResourceUtil.getResourceId(owner.activity,
						"string", "pay_chargetotal"), amountText
						+ suffix);

		amountView.setText(totalText);
	}

	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
