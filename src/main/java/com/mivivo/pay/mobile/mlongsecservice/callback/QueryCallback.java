/*
 * Shows an indeterminate progress dialog that cannot be cancelled when a request starts. On the
 * result it dismisses the dialog and passes the response to onResponse, which by default only logs
 * and which subclasses override.
 */
package com.mivivo.pay.mobile.mlongsecservice.callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.mivivo.pay.mobile.mlongsecservice.utils.Logger;
import com.mivivo.pay.mobile.response.BaseResponse;

/**
 * 带进度框的请求回调: 请求开始时显示进度, 结果交给onQueryResult, 默认关闭进度后调用onResponse
 */
public class QueryCallback implements LoadListener {

	protected final Activity activity;
	private final int messageResId;
	private ProgressDialog progress;

	public QueryCallback(Activity activity, int messageResId) {
		this.activity = activity;
		this.messageResId = messageResId;
	}

	@Override
	public final void onLoadStart() {
		// A dialog that is already showing is kept, so overlapping starts share one dialog.
		if (progress == null || !progress.isShowing()) {
			progress = ProgressDialog.show(activity, null,
					activity.getString(messageResId), true, false);
		}
	}

	@Override
	public final void onLoadResult(BaseResponse response) {
		onQueryResult(response);
	}

	/**
	 * A subclass that overrides this instead of onResponse keeps the dialog up unless it calls
	 * dismissProgress itself.
	 */
	public void onQueryResult(BaseResponse response) {
		dismissProgress();
		onResponse(response);
	}

	public void onResponse(BaseResponse response) {
		Logger.log("QueryCallback", "onResponse()", response.toString());
	}

	public void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}
}
