/*
 * Adds scroll-driven paging to RecordListView. When the footer row becomes visible and scrolling
 * stops, PagingScrollListener advances offset by pageSize and calls the subclass's loadNextPage.
 * That method must pass pageLoadListener to its request. The PagingLoadCallback stored there
 * removes and reinstalls the scroll listener around each load.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.mivivo.pay.mobile.mlongsecservice.adapter.PagedRecordAdapter;
import com.mivivo.pay.mobile.mlongsecservice.adapter.RecordAdapter;
import com.mivivo.pay.mobile.mlongsecservice.callback.LoadListener;
import com.mivivo.pay.mobile.mlongsecservice.callback.QueryCallback;

public abstract class PagedListView extends RecordListView {

	protected int offset;
	protected int pageSize;
	protected QueryCallback queryCallback;
	protected LoadListener pageLoadListener;

	@Override
	protected void configureList() {
		listView.setOnScrollListener(new PagingScrollListener());
	}

	@Override
	protected RecordAdapter createAdapter() {
		return new PagedRecordAdapter(activity);
	}

	public abstract void loadFirstPage();

	public abstract void loadNextPage();

	public PagedListView(Activity activity, ViewGroup container) {
		super(activity, container);
		offset = 0;
		pageSize = 10;
		queryCallback = null;
		pageLoadListener = null;
	}

	protected final class PagingScrollListener implements AbsListView.OnScrollListener {

		/**
		 * Kept so that PagingLoadCallback can reach the enclosing view's list, footer bar and
		 * adapter.
		 */
		final PagedListView outer;
		int lastVisibleItem;

		@Override
		public final void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// lastVisibleItem is a list position, so it reaches adapter.getCount() only when the
			// footer added by buildView is on screen. For example, 10 records put the footer at
			// position 10.
			lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		}

		@Override
		public final void onScrollStateChanged(AbsListView view, int scrollState) {
			// The offset advances before loading, e.g. from 0 to 10
			// for the second page. The load listener is created only once.
			if (lastVisibleItem >= adapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
				offset = offset + pageSize;
				if (pageLoadListener == null)
					pageLoadListener = new PagingLoadCallback(this);
				loadNextPage();
			}
		}

		public PagingScrollListener() {
			outer = PagedListView.this;
			lastVisibleItem = 0;
		}
	}
}
