/*
 * Handles the reply to a password-change request from PwdModifyPanel. On result code 0 it closes
 * the panel's dialog, shows a success toast and hides the password-change entry on the pay panel.
 * Otherwise it shows a failure toast and leaves the dialog open.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.app.Activity;
import android.widget.Toast;

import com.mivivo.pay.mobile.mlongsecservice.callback.QueryCallback;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.response.BaseResponse;

/**
 * 修改密码结果回调
 */
final class ChangePwdCallback extends QueryCallback {
	final PwdModifyPanel owner;

	ChangePwdCallback(PwdModifyPanel pwdModifyPanel, Activity activity,
			int messageId) {
		super(activity, messageId);
		owner = pwdModifyPanel;
	}

	@Override
	public final void onResponse(BaseResponse response) {
		super.onResponse(response);
		if (0 == response.getResultCode()) {
			owner.dialog.dismiss();
			Toast.makeText(
					owner.payPanel.activity,
					ResourceUtil.getResourceId(owner.payPanel.activity,
							"string", "pay_account_pwd_modify_succ"),
					Toast.LENGTH_SHORT).show();
			owner.payPanel
					.setPwdModifyVisible(false);
		} else {
			Toast.makeText(
					owner.payPanel.activity,
					ResourceUtil.getResourceId(owner.payPanel.activity,
							"string", "pay_account_pwd_modify_fail"),
					Toast.LENGTH_SHORT).show();
		}
	}
}
