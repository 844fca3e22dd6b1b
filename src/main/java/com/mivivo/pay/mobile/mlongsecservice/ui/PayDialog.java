/*
 * Alert dialog built from the host's pay_dialog layout. The message goes into pay_dialog_msg, and
 * the confirm and close views are exposed so the caller can attach listeners.
 */
package com.mivivo.pay.mobile.mlongsecservice.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;

/**
 * 确认框: 一段提示, 确认按钮和关闭按钮
 */
public final class PayDialog extends AlertDialog {

	public final View confirmButton;
	public final View closeButton;

	public PayDialog(Context context, String message) {
		super(context);
		View view = View.inflate(context,
				ResourceUtil.getResourceId(context, "layout", "pay_dialog"), null);
		((TextView) view.findViewById(ResourceUtil.getResourceId(context, "id",
				"pay_dialog_msg"))).setText(message);
		confirmButton = view.findViewById(ResourceUtil.getResourceId(context, "id",
				"pay_dialog_confirm"));
		closeButton = view.findViewById(ResourceUtil.getResourceId(context, "id",
				"pay_dialog_close"));
		setView(view);
		// Neither the back key nor a tap outside dismisses it, so closing depends on what the
		// caller does with the two buttons.
		setCancelable(false);
	}
}
