/*
 * Takes the order reply for a point-card charge. On result code 0 it stores the transaction id on
 * the ChargeFragment and builds a DiankaChargeRequest from the card fields DenoSubmitListener
 * saved there. It sends the request with DiankaFinishCallback, which keeps this callback in order
 * to reach the fragment and the dialog.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.app.Activity;

import com.mivivo.pay.mobile.mlongsecservice.callback.QueryCallback;
import com.mivivo.pay.mobile.mlongsecservice.service.PayService;
import com.mivivo.pay.mobile.mlongsecservice.ui.PayDialog;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.protocol.request.DiankaChargeRequest;
import com.mivivo.pay.mobile.response.BaseResponse;
import com.mivivo.pay.mobile.response.OrderResponse;

final class DiankaChargeCallback extends QueryCallback {
	final ChargeFragment owner;
	final PayDialog dialog;

	DiankaChargeCallback(ChargeFragment chargeFragment, Activity activity,
			int messageId, PayDialog payDialog) {
		super(activity, messageId);
		owner = chargeFragment;
		dialog = payDialog;
	}

	@Override
	public final void onResponse(BaseResponse response) {
		super.onResponse(response);
		if (0 == response.getResultCode()) {
			OrderResponse orderResponse = (OrderResponse) response;
			owner.transId = orderResponse.getTransId();

			DiankaChargeRequest diankaRequest = new DiankaChargeRequest();
			diankaRequest.cardNo = owner.cardNo;
			diankaRequest.cardPwd = owner.cardPwd;
			// cardType takes the display name set by CardTypeSelectListener, not the parallel
			// value.
			diankaRequest.cardType = owner.cardTypeName;
			// cardValue is the denomination as entered and orderAmount is 100 times it, so
			// cardDeno "50" gives 50 and 5000.
			diankaRequest.cardValue = Integer.parseInt(owner.cardDeno);
			diankaRequest.orderAmount = Integer.parseInt(owner.cardDeno) * 100;
			diankaRequest.transId = owner.transId;

			PayService.getInstance().query(
					owner.activity,
					diankaRequest,
					new DiankaFinishCallback(this, owner.activity,
							ResourceUtil.getResourceId(owner.activity,
									"string",
									"pay_shenzhoufu_charging")));
		}
	}

}
