/*
 * Checks the app id passed to init and records the outcome in the static CALL_FLAG. A missing id
 * shows a dialog that cannot be cancelled. A present id starts a StatisticsManager for the bound
 * activity.
 */
package com.mivivo.pay.api.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.mivivo.pay.mobile.mlongsecservice.utils.Logger;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;

public class PayConnect {
	private Activity activity = null;
	public static int CALL_FLAG = 0;//1表示init参数为空;2表示已用有效参数调用init
	private static PayConnect instance = null;

	private PayConnect(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Each call builds a new instance for the given activity and replaces the stored one, so the
	 * activity passed last is the one init uses.
	 */
	public static synchronized PayConnect getInstance(Activity activity) {
		instance = new PayConnect(activity);

		return instance;
	}

	public void init(String appId) {
		// TextUtils.isEmpty treats both null and "" as missing, which sets CALL_FLAG to 1 instead
		// of 2.
		if (TextUtils.isEmpty(appId)) {
			CALL_FLAG = 1;
			new AlertDialog.Builder(activity)
					.setTitle(
							ResourceUtil.getResourceId(activity, "string",
									"pay_client_title"))
					.setIcon(
							ResourceUtil.getResourceId(activity, "drawable",
									"pay_title_icon"))
					.setCancelable(false)
					.setMessage(
							ResourceUtil.getResourceId(activity, "string", "pay_no_waresid"))
					.setNeutralButton(
							ResourceUtil.getResourceId(activity, "string", "pay_btn_sure"),
							new ConfirmClickListener(this)).show();
		} else {
			CALL_FLAG = 2;
			Logger.log("PayConnect", "init()", "");
			StatisticsManager statistics = new StatisticsManager();
			statistics.initialize(activity);
			statistics.start(activity);
			statistics.registerApp(appId, activity);
		}
	}
}
