/*
 * Validates the card number and password typed on the recharge-card panel. When both pass, it
 * starts a two-step charge: a ChargeCardRequest for the fragment's chargeAmount, whose
 * CardTransIdCallback later sends the card details. Each failed check shows one toast and stops,
 * and nothing is sent.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mivivo.pay.mobile.mlongsecservice.service.PayService;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.protocol.request.ChargeCardRequest;

/**
 * 充值卡面板的提交交易按钮监听
 */
final class CardSubmitListener implements View.OnClickListener {
	final ChargeFragment owner;
	final EditText cardNoInput;
	final EditText cardPwdInput;

	CardSubmitListener(ChargeFragment chargeFragment, EditText cardNoEdit, EditText cardPwdEdit) {
		owner = chargeFragment;
		cardNoInput = cardNoEdit;
		cardPwdInput = cardPwdEdit;
	}

	@Override
	public final void onClick(final View v) {
		// Hides the keyboard before any check, so it closes even when validation fails.
		owner.hideSoftInput();

		String cardNo = cardNoInput.getText().toString();
		String cardPwd = cardPwdInput.getText().toString();

		if (TextUtils.isEmpty(cardNo)) {
			Toast.makeText(
					owner.activity,
					ResourceUtil.getResourceId(
							owner.activity,
							"string", "pay_pleast_input_id"),
					Toast.LENGTH_SHORT).show();
		} else {
			// Accepted lengths are 8 to 21 inclusive, so 7 or 22 characters are rejected while 8
			// and 21 pass. The number is checked before the password, so only the first problem is
			// reported.
			if (cardNo.length() < 8 || cardNo.length() > 21) {
				Toast.makeText(
						owner.activity,
						ResourceUtil.getResourceId(
								owner.activity,
								"string", "pay_error_cardno"),
						Toast.LENGTH_SHORT).show();
			} else {
				if (TextUtils.isEmpty(cardPwd)) {
					Toast.makeText(
							owner.activity,
							ResourceUtil.getResourceId(
									owner.activity,
									"string", "pay_pleast_input_pwd"),
							Toast.LENGTH_SHORT).show();
				} else {
					if (cardPwd.length() < 8 || cardPwd.length() > 21) {
						Toast.makeText(
								owner.activity, ResourceUtil
										.getResourceId(
												owner.activity,
												"string",
												"pay_error_cardpassword"),
								Toast.LENGTH_SHORT).show();
					} else {
						ChargeCardRequest chargeCardRequest = new ChargeCardRequest();
						// chargeAmount is the value AmountSelectListener stored on the last amount
						// selection, already multiplied by 100.
						chargeCardRequest.amount = owner.chargeAmount;
						chargeCardRequest.chargeType = 3;
						chargeCardRequest.userId = owner.activity.getPayInfo()
								.getUserId();
						chargeCardRequest.payChannel = 7;
						chargeCardRequest.bizType = 11;

						// The raw number and password travel only inside the callback; they are
						// not written to the fragment here.
						PayService.getInstance().query(
								owner.activity,
								chargeCardRequest,
								new CardTransIdCallback(this, owner.activity,
										ResourceUtil.getResourceId(
												owner.activity,
												"string",
												"pay_getting_chr_trans_id"),
										cardNo, cardPwd));
					}
				}
			}
		}

	}
}
