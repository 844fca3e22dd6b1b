/*
 * Second step of the recharge-card flow started by CardSubmitListener; owner.owner is the
 * ChargeFragment. When the order query succeeds, it records the returned transaction id on that
 * fragment. It then sends a ShenzhoufuRequest with the card number, the encrypted password and the
 * fragment's card data, chained to ChargeFinishCallback.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.app.Activity;

import com.mivivo.pay.mobile.mlongsecservice.activity.PayActivity;
import com.mivivo.pay.mobile.mlongsecservice.callback.QueryCallback;
import com.mivivo.pay.mobile.mlongsecservice.service.PayService;
import com.mivivo.pay.mobile.mlongsecservice.utils.DesProxy;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.protocol.request.ShenzhoufuRequest;
import com.mivivo.pay.mobile.response.BaseResponse;
import com.mivivo.pay.mobile.response.OrderResponse;

/**
 * 获取神州付订单号
 */
final class CardTransIdCallback extends QueryCallback {
	final CardSubmitListener owner;
	final String cardNo;
	final String cardPwd;

	CardTransIdCallback(CardSubmitListener cardSubmitListener,
			Activity activity, int messageId, String cardNoText, String cardPwdText) {
		super(activity, messageId);
		owner = cardSubmitListener;
		cardNo = cardNoText;
		cardPwd = cardPwdText;
	}

	@Override
	public final void onResponse(BaseResponse response) {
		super.onResponse(response);
		// Any non-zero result code ends the flow here after the base handling; no follow-up
		// request is made.
		if (0 == response.getResultCode()) {
			// The cast assumes a successful reply to this query is an OrderResponse; any other
			// type would throw ClassCastException.
			OrderResponse orderResponse = (OrderResponse) response;
			// Stored on the fragment before the request is built, because both the request below
			// and ChargeFinishCallback read transId back from there.
			owner.owner.transId = orderResponse
					.getTransId();

			ShenzhoufuRequest szfRequest = new ShenzhoufuRequest();
			szfRequest.cardNo = cardNo;
			szfRequest.cardPwd = DesProxy
					.encrypt(
							cardPwd,
							PayActivity.desKey);
			szfRequest.cardValue = owner.owner.cardValue;
			szfRequest.cardType = owner.owner.cardType;
			// payAmount and orderAmount carry the same chargeAmount, for example 1000 for a "10"
			// item.
			szfRequest.payAmount = owner.owner.chargeAmount;
			szfRequest.orderAmount = owner.owner.chargeAmount;
			szfRequest.transId = owner.owner.transId;

			PayService.getInstance().query(
					owner.owner.activity,
					szfRequest,
					new ChargeFinishCallback(this, owner.owner.activity,
							ResourceUtil.getResourceId(owner.owner.activity,
									"string",
									"pay_shenzhoufu_charging")));

		}
	}

}
