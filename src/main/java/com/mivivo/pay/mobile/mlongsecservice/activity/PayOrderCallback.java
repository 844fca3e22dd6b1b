package com.mivivo.pay.mobile.mlongsecservice.activity;

import com.mivivo.pay.mobile.mlongsecservice.callback.QueryCallback;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.response.BaseResponse;
import com.mivivo.pay.mobile.response.OrderResponse;

/**
 * Reply to the pay order: a transaction id starts the result polling, a short balance opens the
 * top-up screen, anything else ends the payment as failed.
 */
final class PayOrderCallback extends QueryCallback {

	PayOrderCallback(PayActivity activity, int messageId) {
		super(activity, messageId);
		this.activity = activity;
	}

	@Override
	public final void onResponse(BaseResponse response) {
		super.onResponse(response);
		// A result code of 0 means OrderResponse.parse found TransID, because a success without it
		// is turned into -2.
		if (response.getResultCode() == 0) {
			activity.transId = ((OrderResponse) response).getTransId();
			// Resets the retry budget to 5 before the first result query of this order.
			activity.queryRetryCount = 5;
			// A new callback for each order, so polling reports with the pay-result progress text.
			activity.payQueryCallback = new PayQueryCallback(activity, activity,
					ResourceUtil.getResourceId(activity, "string", "pay_query_payresult"));
			activity.queryPayResult();
		} else if (response.getResultCode() == PayActivity.BALANCE_SHORT) {
			activity.payPanel.showCharge();
		} else {
			activity.onPayFailed();
		}
	}

	final PayActivity activity;
}
