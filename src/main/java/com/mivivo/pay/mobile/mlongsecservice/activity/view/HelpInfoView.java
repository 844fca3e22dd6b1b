/*
 * Help screen that shows a system help text and a CP help text in the pay_helpinfo layout. show
 * runs onPrepare first, then inflates the layout and appends it to the container. It then fills
 * the texts and wires the back button to onBack through HelpBackListener.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;

public abstract class HelpInfoView {

	private ViewGroup container;
	private Activity activity;
	private String sysHelpText;
	private String cpHelpText;
	private TextView sysHelpView;
	private TextView cpHelpView;
	private Button backButton;

	public HelpInfoView(Activity activity, ViewGroup container,
			String sysHelpText, String cpHelpText) {
		this.activity = activity;
		this.container = container;
		this.sysHelpText = sysHelpText;
		this.cpHelpText = cpHelpText;
	}

	public abstract void onPrepare();

	public abstract void onBack();

	public final void show() {
		onPrepare();
		View view = activity.getLayoutInflater().inflate(
				ResourceUtil.getResourceId(activity, "layout", "pay_helpinfo"), null);
		sysHelpView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity,
				"id", "sys_help"));
		cpHelpView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity,
				"id", "cp_help"));
		backButton = (Button) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"pay_back_btn"));
		// Unlike ResultView.show, the container is not cleared first, so the help view is added
		// after any existing children.
		container.addView(view);
		// Example: an empty sysHelpText with cpHelpText set shows only the CP text. When both are
		// empty, the pay_no_help_info string goes into the system text view.
		boolean noHelpInfo = true;
		if (!TextUtils.isEmpty(sysHelpText)) {
			sysHelpView.setText(sysHelpText);
			noHelpInfo = false;
		}
		if (!TextUtils.isEmpty(cpHelpText)) {
			cpHelpView.setText(cpHelpText);
			noHelpInfo = false;
		}
		if (noHelpInfo) {
			sysHelpView.setText(ResourceUtil.getResourceId(activity, "string",
					"pay_no_help_info"));
		}
		backButton.setOnClickListener(new HelpBackListener(this));
	}
}
