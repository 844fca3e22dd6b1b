/*
 * Load listener for next-page requests that toggles the loading footer and the list's scroll
 * listener. onLoadStart shows the spinner and removes the scroll listener, so no second page is
 * requested meanwhile. onLoadResult hides the spinner and reinstalls a new PagingScrollListener
 * only when the page has records. An empty page, a null response or a failed one leaves paging
 * off.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity.view;

import android.view.View;

import com.mivivo.pay.mobile.mlongsecservice.callback.LoadListener;
import android.view.View;

import com.mivivo.pay.mobile.response.BaseResponse;

final class PagingLoadCallback implements LoadListener {

	@Override
	public final void onLoadStart() {
		scrollListener.outer.loadingBar.setVisibility(View.VISIBLE);
		scrollListener.outer.listView.setOnScrollListener(null);
	}

	@Override
	public final void onLoadResult(BaseResponse response) {
		scrollListener.outer.loadingBar.setVisibility(View.GONE);
		if (response != null && response.getCode() == 0) {
			if (scrollListener.outer.extractRecords(response) != null
					&& scrollListener.outer.extractRecords(response).size() > 0) {
				scrollListener.outer.adapter
						.addData(scrollListener.outer.extractRecords(response));
				scrollListener.outer.adapter.notifyDataSetChanged();
				// A new listener starts with lastVisibleItem at 0, so the next load waits for a
				// fresh scroll to the footer.
				scrollListener.outer.listView
						.setOnScrollListener(scrollListener.outer
								.new PagingScrollListener());
			} else {
				scrollListener.outer.listView.setOnScrollListener(null);
			}
		} else {
			scrollListener.outer.listView.setOnScrollListener(null);
		}
	}

	PagingLoadCallback(PagedListView.PagingScrollListener pagingScrollListener) {
		scrollListener = pagingScrollListener;
	}

	final PagedListView.PagingScrollListener scrollListener;
}
