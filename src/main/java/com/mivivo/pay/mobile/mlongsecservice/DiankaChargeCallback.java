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
			int messageId, PayDialog pd) {
		super(activity, messageId);
		owner = chargeFragment;
		dialog = pd;
	}

	@Override
	public final void onResponse(BaseResponse response) {
		super.onResponse(response);
		if (0 == response.getResultCode()) {
			OrderResponse orderResponse = (OrderResponse) response;
			owner.transId = orderResponse.getTransId();

			DiankaChargeRequest dcchargeReq = new DiankaChargeRequest();
			dcchargeReq.cardNo = owner.cardNo;
			dcchargeReq.cardPwd = owner.cardPwd;
			dcchargeReq.cardType = owner.cardTypeName;
			dcchargeReq.cardValue = Integer.parseInt(owner.cardDeno);
			dcchargeReq.orderAmount = Integer.parseInt(owner.cardDeno) * 100;
			dcchargeReq.transId = owner.transId;

			PayService.getInstance().query(
					owner.activity,
					dcchargeReq,
					new DiankaFinishCallback(this, owner.activity,
							ResourceUtil.getResourceId(owner.activity,
									"string",
									"pay_shenzhoufu_charging")));
		}
	}

}
