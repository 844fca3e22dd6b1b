/*
 * Handles each pay-result poll response for PayActivity and decides whether to poll again, finish,
 * or ask the user. While activity.queryRetryCount is positive, a re-poll is scheduled as handler
 * message 3 after 3000 ms, and the count is decremented each time. Once the count reaches zero, a
 * dialog lets the user reset it to 5 and continue, or give up. The dialog listeners in this
 * package hold this callback to reach the activity and dismissProgress.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.mivivo.pay.mobile.mlongsecservice.callback.QueryCallback;
import com.mivivo.pay.mobile.mlongsecservice.utils.Logger;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.response.BaseResponse;
import com.mivivo.pay.mobile.response.ResultResponse;

final class PayQueryCallback extends QueryCallback {

	final PayActivity activity;
	/**
	 * The only constructor fixes this to true, so ExitDialogListener always cancels the payment.
	 */
	final boolean finishOnCancel;

	PayQueryCallback(PayActivity activity, Activity context, int messageId) {
		super(context, messageId);
		this.activity = activity;
		finishOnCancel = true;
	}

	@Override
	public final void onQueryResult(BaseResponse response) {
		// Code 0 means the query itself succeeded; the payment outcome is then in
		// ResultResponse.result.
		if (response.getCode() == 0) {
			ResultResponse resultResponse = (ResultResponse) response;
			final int queryResult = resultResponse.result;
			// 0-success, 99-keep polling, other-fail
			Logger.log("PayActivity", "queryPayResult()", "query charge result: " + queryResult
					+ "(0:success  1:fail 99:Continue)");
			
			// Example: with queryRetryCount 2, the next two 99 results each schedule a re-poll
			// (the count goes to 1, then 0), and the third shows the timeout dialog.
			if (queryResult == 99) {
				if (activity.queryRetryCount > 0) {
					activity.queryRetryCount--;
					activity.handler.sendEmptyMessageDelayed(3, 3000L);
				} else {
					new AlertDialog.Builder(activity)
							.setTitle(ResourceUtil.getString("pay_client_title"))
							.setCancelable(false)
							.setIcon(ResourceUtil.getDrawable("pay_title_icon"))
							.setMessage(
									ResourceUtil.getResourceId(activity, "string",
											"pay_query_payresult_time_out"))
							.setPositiveButton(
									ResourceUtil.getResourceId(activity, "string",
											"pay_btn_sure"),
									new RetryQueryListener(this))
							.setNegativeButton(
									ResourceUtil.getResourceId(activity, "string",
											"pay_btn_cancel"),
									new ExitDialogListener(this)).show();
				}
			} else {
				if (queryResult == 0) { // 充值成功
					dismissProgress();
					activity.onPaySuccess();
				} else { //充值失败
					dismissProgress();

					// The server's failure text is shown as is, and the dialog's OK button reports
					// the failure through ConfirmExitListener.
					String msg = resultResponse.getMessage();
					new AlertDialog.Builder(activity)
							.setTitle(
									ResourceUtil.getString("pay_client_title"))
							.setIcon(ResourceUtil.getDrawable("pay_title_icon"))
							.setMessage(msg)
							.setPositiveButton(
									ResourceUtil.getResourceId(activity,
											"string", "pay_btn_sure"),
									new ConfirmExitListener(this))
							.setCancelable(false).show();
				}
			}
		} else if (response.getCode() == -2 || response.getCode() == -1) {
			// Codes -1 and -2 are retried like a 99 result. When retries run out, the dialog's
			// cancel button only closes it and leaves the activity open.
			if (activity.queryRetryCount > 0) {
				activity.queryRetryCount--;
				activity.handler.sendEmptyMessageDelayed(3, 3000L);
			} else {
				new AlertDialog.Builder(activity)
						.setTitle(ResourceUtil.getString("pay_client_title"))
						.setIcon(ResourceUtil.getDrawable("pay_title_icon"))
						.setMessage(
								ResourceUtil.getResourceId(activity, "string",
										"pay_query_payresult_time_out"))
						.setCancelable(false)
						.setPositiveButton(
								ResourceUtil.getResourceId(activity, "string",
										"pay_btn_sure"),
								new RetryTimeoutListener(this))
						.setNegativeButton(
								ResourceUtil.getResourceId(activity, "string",
										"pay_btn_cancel"),
								new CancelDialogListener(this)).show();
			}
		} else {
			// Any other response code fails the payment at once, without a retry.
			dismissProgress();
			activity.onPayFailed();
		}
	}
}
