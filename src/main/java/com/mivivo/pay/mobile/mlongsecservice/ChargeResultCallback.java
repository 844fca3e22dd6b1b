/*
 * Handles each charge result reply. The effective code is the body's result field when the
 * response code is 0, and the response code itself otherwise. While that code is 99 and retries
 * remain, it schedules queryChargeResult on the fragment's handler with one fewer retry. Otherwise
 * it either shows the result page or passes the code straight to the callback.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import com.mivivo.pay.mobile.mlongsecservice.callback.OnPayCallbackListener;
import com.mivivo.pay.mobile.mlongsecservice.callback.QueryCallback;
import com.mivivo.pay.mobile.response.BaseResponse;
import com.mivivo.pay.mobile.response.ResultResponse;

/**
 * 充值结果: 99(处理中)且还有次数时3秒后再查, 否则结束, 0为成功
 */
final class ChargeResultCallback extends QueryCallback {
	final ChargeFragment owner;
	final String transId;
	final boolean showResult;
	final int retries;
	final OnPayCallbackListener<String> callback;

	ChargeResultCallback(ChargeFragment chargeFragment, int messageId,
			String transactionId, boolean show, int retryCount,
			OnPayCallbackListener<String> resultCallback) {
		super(chargeFragment.activity, messageId);
		owner = chargeFragment;
		transId = transactionId;
		showResult = show;
		retries = retryCount;
		callback = resultCallback;
	}

	@Override
	public final void onResponse(BaseResponse response) {
		super.onResponse(response);
		// For example, resultCode 0 with result 99 gives 99, while resultCode 500 gives 500
		// without casting or reading the body.
		int result = response.getResultCode() == 0 ? ((ResultResponse) response).result
				: response.getResultCode();
		// When retries reaches 0, a 99 is treated like any final code and shown or passed on.
		if (result == 99 && retries > 0) {
			owner.handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					owner.queryChargeResult(transId, showResult, retries - 1,
							callback);
				}
			}, 3000L);
		} else if (showResult) {
			owner.showResult(result, response.getMessage(), transId, callback);
		} else {
			callback.callback(result, transId);
		}
	}
}
