/*
 * Last step of the Shenzhoufu charge. On result code 0 it closes the ChargeFragment, reached
 * through ShenzhoufuChargeCallback, and starts the charge-result query.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.app.Activity;

import com.mivivo.pay.mobile.mlongsecservice.callback.QueryCallback;
import com.mivivo.pay.mobile.mlongsecservice.utils.Logger;
import com.mivivo.pay.mobile.response.BaseResponse;

final class ShenzhoufuFinishCallback extends QueryCallback {
	final ShenzhoufuChargeCallback owner;
	/**
	 * Transaction id from the order step; the query uses this value rather than anything stored on
	 * the fragment.
	 */
	final String transactionId;

	ShenzhoufuFinishCallback(ShenzhoufuChargeCallback shenzhoufuChargeCallback, Activity activity,
			int messageId, String transId) {
		super(activity, messageId);
		owner = shenzhoufuChargeCallback;
		transactionId = transId;
	}

	@Override
	public final void onResponse(BaseResponse response) {
		super.onResponse(response);
		if (0 == response.getResultCode()) {
			owner.owner.close();
			Logger.log("UserChargeHelper",
					"shenzhoufuCharge()",
					"shenzhoufu charge finish and start query chargeResult");
			owner.owner.queryChargeResult(transactionId, true, -1,
					owner.owner.resultCallback);
		}
	}
}
