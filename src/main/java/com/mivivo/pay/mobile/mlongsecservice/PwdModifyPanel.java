/*
 * Shows a password change dialog built from a layout with old and new password fields; the
 * constructor shows it at once. Pressing the layout's submit button sends a PwdModifyRequest for
 * the current user through PayService. The reply goes to a ChangePwdCallback, which is given this
 * panel, the activity and a progress message id.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.mivivo.pay.mobile.mlongsecservice.service.PayService;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.protocol.request.PwdModifyRequest;

/**
 * 修改帐户密码的对话框, 提交后由ChangePwdCallback处理结果
 */
final class PwdModifyPanel implements View.OnClickListener {
	final PayPanel payPanel;
	final AlertDialog dialog;
	final EditText oldPwdInput;
	final EditText newPwdInput;

	PwdModifyPanel(PayPanel panel) {
		payPanel = panel;
		View view = View.inflate(panel.activity, ResourceUtil.getResourceId(
				panel.activity, "layout", "pay_pwd_modify"), null);
		oldPwdInput = (EditText) view.findViewById(ResourceUtil.getResourceId(
				panel.activity, "id", "pay_old_pwd"));
		newPwdInput = (EditText) view.findViewById(ResourceUtil.getResourceId(
				panel.activity, "id", "pay_new_pwd"));
		view.findViewById(ResourceUtil.getResourceId(panel.activity, "id",
				"pay_pwd_submit")).setOnClickListener(this);
		// The cancel button has a null listener, so it only closes the dialog. Submit is a view
		// inside the layout, not a dialog button, so pressing it leaves the dialog open.
		dialog = new AlertDialog.Builder(panel.activity)
				.setTitle(ResourceUtil.getResourceId(panel.activity, "string",
						"pay_account_pwd_modify"))
				.setView(view)
				.setNegativeButton(ResourceUtil.getResourceId(panel.activity, "string",
						"pay_btn_cancel"), null).show();
	}

	@Override
	public final void onClick(View v) {
		PwdModifyRequest request = new PwdModifyRequest();
		// The user id comes from the activity's session, which getPayInfo loads on first use.
		request.userId = payPanel.activity.getPayInfo().getUserId();
		request.oldPwd = oldPwdInput.getText().toString();
		request.newPwd = newPwdInput.getText().toString();
		PayService.getInstance().query(payPanel.activity, request,
				new ChangePwdCallback(this, payPanel.activity, ResourceUtil.getResourceId(
						payPanel.activity, "string", "pay_account_pwd_modifying")));
	}
}
