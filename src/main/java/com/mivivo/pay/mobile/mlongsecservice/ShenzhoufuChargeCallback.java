/*
 * Handles the order reply for a Shenzhoufu card charge. On result code 0 it sends a
 * ChargeOrderRequest with the card number, the DesProxy-encrypted password, the fragment's
 * chargeCardType and the denomination. It then hands the new transaction id to
 * ShenzhoufuFinishCallback; other result codes end after the base handling.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.app.Activity;

import com.mivivo.pay.mobile.mlongsecservice.activity.PayActivity;
import com.mivivo.pay.mobile.mlongsecservice.callback.QueryCallback;
import com.mivivo.pay.mobile.mlongsecservice.service.PayService;
import com.mivivo.pay.mobile.mlongsecservice.utils.DesProxy;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.protocol.request.ChargeOrderRequest;
import com.mivivo.pay.mobile.response.BaseResponse;
import com.mivivo.pay.mobile.response.OrderResponse;

final class ShenzhoufuChargeCallback extends QueryCallback {
	final ChargeFragment owner;
	final String cardNo;
	final String cardPwd;
	final int denomination;

	ShenzhoufuChargeCallback(ChargeFragment owner, Activity activity,
			int messageId, String cardNoText, String cardPwdText, int deno) {
		super(activity, messageId);
		this.owner = owner;
		cardNo = cardNoText;
		cardPwd = cardPwdText;
		denomination = deno;
	}

	@Override
	public final void onResponse(BaseResponse response) {
		super.onResponse(response);
		if (0 == response.getResultCode()) {
			OrderResponse orderResponse = (OrderResponse) response;
			// Kept in a local and passed to the finish callback, instead of being written to the
			// fragment's transId field.
			String transId = orderResponse.getTransId();

			ChargeOrderRequest chargeOrderReq = new ChargeOrderRequest();
			chargeOrderReq.cardNo = cardNo;
			chargeOrderReq.cardPwd = DesProxy.encrypt(cardPwd,
					PayActivity.desKey);
			chargeOrderReq.cardType = owner.chargeCardType;
			// Both values are the denomination unscaled: a denomination of 50 gives cardValue 50
			// and orderAmount 50, with no multiplication by 100 as in the point-card request.
			chargeOrderReq.cardValue = denomination;
			chargeOrderReq.orderAmount = denomination;
			chargeOrderReq.transId = transId;

			PayService.getInstance().query(
					owner.activity,
					chargeOrderReq,
					new ShenzhoufuFinishCallback(this, owner.activity,
							ResourceUtil.getResourceId(owner.activity,
									"string",
									"pay_shenzhoufu_charging"), transId));

		}
	}
}
