/*
 * Last step of the recharge-card flow. After the card charge request succeeds, it closes the
 * ChargeFragment, reached as owner.owner.owner through CardTransIdCallback and CardSubmitListener.
 * It then starts the charge-result query with the transaction id stored earlier.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.app.Activity;

import com.mivivo.pay.mobile.mlongsecservice.callback.QueryCallback;
import com.mivivo.pay.mobile.response.BaseResponse;

/**
 * 完成神州付充值，并启动状态查询
 */
final class ChargeFinishCallback extends QueryCallback {
	final CardTransIdCallback owner;

	ChargeFinishCallback(CardTransIdCallback cardTransIdCallback,
			Activity activity, int messageId) {
		super(activity, messageId);
		owner = cardTransIdCallback;
	}

	@Override
	public final void onResponse(BaseResponse response) {
		super.onResponse(response);
		if (0 == response.getResultCode()) {
			owner.owner.owner.close();
			owner.owner.owner.queryChargeResult(
					owner.owner.owner.transId, true,
					-1, owner.owner.owner.resultCallback);
		}
	}
}
