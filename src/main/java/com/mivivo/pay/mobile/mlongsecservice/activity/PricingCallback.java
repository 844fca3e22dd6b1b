/*
 * Handles the pricing reply on the UI thread. A nonzero result code ends the payment as failed.
 * Otherwise the fee point is copied into PayActivity's fields and cached, and then either dialog
 * 1001 shows or the charge starts at once.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity;

import com.mivivo.pay.mobile.mlongsecservice.callback.QueryCallback;
import com.mivivo.pay.mobile.mlongsecservice.utils.StringUtil;
import com.mivivo.pay.mobile.response.BaseResponse;
import com.mivivo.pay.mobile.response.PricingResponse;

/**
 * Stores the server's fee point as "mode|remaining|info|checks|stamp" under "appId|feeId", then
 * tips or charges; a failed query ends the payment.
 */
final class PricingCallback extends QueryCallback {

	PricingCallback(PayActivity activity, int messageId) {
		super(activity, messageId);
		this.activity = activity;
	}

	@Override
	public final void onResponse(BaseResponse response) {
		super.onResponse(response);
		if (response.getResultCode() != 0) {
			activity.onPayFailed();
			return;
		}
		PricingResponse pricing = (PricingResponse) response;
		activity.feeMode = pricing.feeMode;
		activity.remainingTimes = pricing.remainingTimes;
		activity.feeInfo = pricing.feeInfo;
		// The local check count restarts at zero, matching the 0 written into the fourth slot of
		// the cached value.
		activity.checkTimes = 0;
		// The stamp is the hour as yyyyMMddHH, so entries written within the same clock hour carry
		// the same stamp. For appId A1 and feeId 7 the key is A1|7.
		activity.feeCache.putString(activity.appId + "|" + activity.feeId,
				pricing.feeMode + "|" + pricing.remainingTimes + "|"
						+ pricing.feeInfo + "|0|" + StringUtil.getCurrentHour());
		if (pricing.maxLocCheck != null)
			activity.config.putString("MaxLocCheck", pricing.maxLocCheck);
		// Until the "tip" flag reads true, dialog 1001 is shown before any charge.
		if (!activity.config.getBoolean("tip"))
			activity.showDialog(1001);
		else
			activity.startCharge(-1);
	}

	final PayActivity activity;
}
