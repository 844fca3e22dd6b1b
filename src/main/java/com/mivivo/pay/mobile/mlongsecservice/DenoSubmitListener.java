/*
 * Validates the point-card panel inputs. If they pass, it stores the card number, password and
 * denomination on the ChargeFragment and asks it to show a confirmation dialog with the converted
 * total. No request is sent here; DiankaChargeCallback later reads the stored fields.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.mlongsecservice.utils.StringUtil;

/**
 * 点卡面板的提交交易按钮监听
 */
final class DenoSubmitListener implements View.OnClickListener {
	final ChargeFragment owner;
	final EditText cardNoInput;
	final EditText cardPwdInput;
	final EditText denoInput;
	final String decimalDigits;
	final float rate;
	final String suffix;

	DenoSubmitListener(ChargeFragment chargeFragment, EditText cardNoEdit, EditText cardPwdEdit, EditText denoEdit, String digits, float rateValue, String unit) {
		owner = chargeFragment;
		cardNoInput = cardNoEdit;
		cardPwdInput = cardPwdEdit;
		denoInput = denoEdit;
		decimalDigits = digits;
		rate = rateValue;
		suffix = unit;
	}

	public void onClick(View v) {
		owner.hideSoftInput();

		String cardNo = cardNoInput.getText()
				.toString();
		String cardPwd = cardPwdInput.getText()
				.toString();
		String deno = denoInput.getText()
				.toString();

		// The denomination is checked first and returns early. The remaining checks are nested, so
		// at most one toast is shown per click.
		if (TextUtils.isEmpty(deno)) {
			Toast.makeText(
					owner.activity,
					ResourceUtil.getResourceId(
							owner.activity,
							"string",
							"pay_pleast_input_deno"),
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(cardNo)) {
			Toast.makeText(
					owner.activity,
					ResourceUtil.getResourceId(
							owner.activity,
							"string", "pay_pleast_input_id"),
					Toast.LENGTH_SHORT).show();
		} else {
			if (TextUtils.isEmpty(cardPwd)) {
				Toast.makeText(
						owner.activity,
						ResourceUtil.getResourceId(
								owner.activity,
								"string",
								"pay_pleast_input_pwd"),
						Toast.LENGTH_SHORT).show();
			} else {
				// The denomination is parsed below only after this check passes; isDenoValid reads
				// the EditText itself.
				if (!ChargeFragment.isDenoValid(denoInput)) {
					Toast.makeText(
							owner.activity,
							ResourceUtil.getResourceId(
									owner.activity,
									"string",
									"pay_input_correct_deno"),
							Toast.LENGTH_SHORT).show();

				} else {
					// Stored before the dialog appears, because the later charge callbacks read
					// these fields from the fragment, not from the inputs.
					owner.cardNo = cardNo;
					owner.cardPwd = cardPwd;
					owner.cardDeno = deno;

					// The arithmetic stays integer up to the division by the float rate.
					// Denomination "50" with rate 100 gives 5000 / 100 = 50.0, formatted with
					// decimalDigits "2" as "50.00".
					float dealAmountValue = Integer.parseInt(owner.cardDeno)
							* 100 / rate;
					String dealAmount = String.format(
							"%1." + decimalDigits + "f",
							dealAmountValue);// 处理小数位数

					// Unlike AmountSelectListener, trimming is applied here whether or not the
					// text ends in 0.
					dealAmount = StringUtil.removeTrailingZeros(dealAmount);

					String totalText = owner.activity.getString(
							ResourceUtil.getResourceId(
									owner.activity,
									"string",
									"pay_chargetotal"),
							dealAmount + suffix);
					owner.showConfirmDialog(totalText);

				}
			}
		}
	}

}
