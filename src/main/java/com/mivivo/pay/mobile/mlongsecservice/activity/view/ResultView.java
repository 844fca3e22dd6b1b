/*
 * Shows a payment result screen. show calls onPrepare, inflates pay_activity_view and replaces all
 * of the container's children with it. It then sets the pay_title image and fills the title and
 * detail from the PayDetails given at construction. The exit button forwards to onBack through
 * BackClickListener.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivo.pay.mobile.protocol.model.PayDetails;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;

public abstract class ResultView {

	private TextView titleView;
	private TextView detailView;
	private View exitButton;

	private ViewGroup container;
	private PayDetails info;
	private Activity activity;

	public ResultView(Activity activity, ViewGroup container, PayDetails info) {
		this.activity = activity;
		this.container = container;
		this.info = info;
	}

	public abstract void onPrepare();

	public abstract void onBack();

	public final void show() {
		onPrepare();

		View view = activity.getLayoutInflater().inflate(
				ResourceUtil.getResourceId(activity, "layout", "pay_activity_view"), null);
		exitButton = view
				.findViewById(ResourceUtil.getResourceId(activity, "id", "view_exitbtn"));
		titleView = (TextView) view
				.findViewById(ResourceUtil.getResourceId(activity, "id", "title"));
		detailView = (TextView) view
				.findViewById(ResourceUtil.getResourceId(activity, "id", "detail"));
		// Clearing first makes the result replace whatever screen was in the container, unlike
		// HelpInfoView, which appends.
		container.removeAllViews();
		container.addView(view);
		((ImageView) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"title_img"))).setImageDrawable(ResourceUtil
				.getDrawable("pay_title"));
		exitButton.setOnClickListener(new BackClickListener(this));
		titleView.setText(info.title);
		detailView.setText(info.detail);
	}
}
