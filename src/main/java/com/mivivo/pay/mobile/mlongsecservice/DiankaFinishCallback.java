/*
 * Ends the point-card flow. It dismisses the confirmation dialog whatever the result code. Only on
 * 0 does it close the ChargeFragment and start the charge-result query with the transaction id
 * DiankaChargeCallback stored.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.app.Activity;

import com.mivivo.pay.mobile.mlongsecservice.callback.QueryCallback;
import com.mivivo.pay.mobile.mlongsecservice.utils.Logger;
import com.mivivo.pay.mobile.response.BaseResponse;

final class DiankaFinishCallback extends QueryCallback {
	final DiankaChargeCallback owner;

	DiankaFinishCallback(DiankaChargeCallback diankaChargeCallback,
			Activity activity, int messageId) {
		super(activity, messageId);
		owner = diankaChargeCallback;
	}

	@Override
	public final void onResponse(BaseResponse response) {
		super.onResponse(response);

		// Dismissed before the result check, so a failed charge also closes the dialog.
		owner.dialog.dismiss();

		if (0 == response.getResultCode()) {
			owner.owner.close();
			Logger.log("UserChargeHelper",
					"diankaCharge()",
					"yeepay GameCard charge finish and start query chargeResult");
			owner.owner.queryChargeResult(owner.owner.transId, true,
					-1, owner.owner.resultCallback);
		}
	}
}
