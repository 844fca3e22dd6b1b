/*
 * Paged list screen of the user's consume history, built on PagedListView and RecordListView.
 * loadFirstPage checks the network and asks PayService for offset 0, size 10 with a
 * ConsumeHistoryQueryCallback, which stores the records, calls buildView and then onPrepare.
 * buildView calls configureList, which installs the paging scroll listener or the empty message,
 * and then createAdapter. Later pages go through loadNextPage, with the offset already advanced by
 * the scroll listener and results handled by PagingLoadCallback.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.mivivo.pay.mobile.protocol.request.ConsumeHistoryRequest;
import com.mivivo.pay.mobile.protocol.request.ServiceRequest;
import com.mivivo.pay.mobile.mlongsecservice.adapter.ConsumeRecordAdapter;
import com.mivivo.pay.mobile.mlongsecservice.adapter.RecordAdapter;
import com.mivivo.pay.mobile.mlongsecservice.service.PayService;
import com.mivivo.pay.mobile.mlongsecservice.utils.NetworkUtils;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.response.BaseResponse;
import com.mivivo.pay.mobile.response.ConsumeHistoryResponse;

import java.util.List;

public abstract class ConsumeHistoryView extends PagedListView {

	private static ServiceRequest createRequest(int offset, int pageSize) {
		ConsumeHistoryRequest consumeHistoryRequest = new ConsumeHistoryRequest();
		consumeHistoryRequest.setOffset(offset);
		consumeHistoryRequest.setPageSize(pageSize);
		return consumeHistoryRequest;
	}

	@Override
	protected final List extractRecords(BaseResponse response) {
		return ((ConsumeHistoryResponse) response).getRecords();
	}

	/**
	 * Called by ConsumeHistoryQueryCallback right after buildView.
	 */
	public abstract void onPrepare();

	/**
	 * Called by the back button before the container is cleared.
	 */
	public abstract void onBack();

	@Override
	protected final void configureList() {
		listView.setOnScrollListener(new PagingScrollListener());
		// A null list (such as after a failed first query) and an empty one both hide the list and
		// show the no-history text instead.
		if (records == null || records.size() == 0) {
			// 显示没有消费记录的提示
			listView.setVisibility(View.GONE);
			String msg = activity.getString(ResourceUtil.getResourceId(activity, "string",
					"pay_no_consume_history"));
			emptyView.setText(msg);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			// 使用透明的选择器, 去掉listview的点击高亮
			ColorDrawable selector = new ColorDrawable(Color.WHITE);
			selector.setAlpha(0);
			listView.setSelector(selector);
		}
		backButton.setOnClickListener(new BackClearListener(this));
	}

	@Override
	protected final RecordAdapter createAdapter() {
		// Replaces PagedListView's PagedRecordAdapter with a ConsumeRecordAdapter.
		return new ConsumeRecordAdapter(activity);
	}

	@Override
	public final void loadFirstPage() {
		// Without a network, no request is made and no list view is built; the dialog's button
		// only closes it.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			queryCallback = new ConsumeHistoryQueryCallback(
					this,
					activity,
					ResourceUtil
							.getResourceId(activity, "string", "pay_quering_consume_history"));
			PayService payService = PayService.getInstance();
			// The first page always uses offset 0 and size 10 directly rather than the offset and
			// pageSize fields, which start at the same values.
			ConsumeHistoryRequest consumeHistoryRequest = (ConsumeHistoryRequest) createRequest(
					0, 10);
			payService.queryConsumeHistory(activity, consumeHistoryRequest, queryCallback);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(ResourceUtil.getString("pay_client_title"));
			builder.setIcon(ResourceUtil.getDrawable("pay_title_icon"));
			builder.setMessage(ResourceUtil.getResourceId(activity, "string",
					"pay_network_unconnent"));
			builder.setCancelable(false);
			builder.setNegativeButton(
					ResourceUtil.getResourceId(activity, "string", "pay_btn_sure"),
					new ConsumeHistoryDismissListener(this));
			builder.create().show();
		}
	}

	@Override
	public final void loadNextPage() {
		PayService payService = PayService.getInstance();
		// PagingScrollListener has already advanced offset and set pageLoadListener before this
		// runs; for example, the second page asks for offset 10, size 10.
		ConsumeHistoryRequest consumeHistoryRequest = (ConsumeHistoryRequest) createRequest(
				offset, pageSize);
		payService.queryConsumeHistory(activity, consumeHistoryRequest, pageLoadListener);
	}

	public ConsumeHistoryView(Activity activity, ViewGroup container) {
		super(activity, container);
	}
}
