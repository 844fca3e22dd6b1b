/*
 * Builds a list screen from the pay_query_list layout and adds it to a container. buildView
 * inflates the layout and lets subclasses hook in through configureList. It then adds a hidden
 * ProgressBar footer, fills the adapter from createAdapter with records, and posts the view to
 * RecordListHandler for adding. By default extractRecords returns the current records,
 * configureList does nothing and createAdapter gives a BasicRecordAdapter.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivivo.pay.mobile.mlongsecservice.adapter.BasicRecordAdapter;
import com.mivivo.pay.mobile.mlongsecservice.adapter.RecordAdapter;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.response.BaseResponse;

import java.util.List;

public class RecordListView {

	private Handler handler;
	protected ListView listView;
	protected ProgressBar loadingBar;
	protected View backButton;
	protected List records;
	protected RecordAdapter adapter;
	protected Activity activity;
	protected ViewGroup container;
	protected TextView emptyView;

	public RecordListView(Activity activity, ViewGroup container) {
		handler = new RecordListHandler(this);
		this.activity = activity;
		this.container = container;
	}

	/**
	 * PagingLoadCallback calls this on every next-page response, so paged subclasses override it
	 * to read the response.
	 */
	protected List extractRecords(BaseResponse response) {
		return records;
	}

	protected void configureList() {
	}

	protected RecordAdapter createAdapter() {
		return new BasicRecordAdapter(activity);
	}

	protected final void buildView() {
		Message message = new Message();
		message.what = 0;
		View view = activity.getLayoutInflater().inflate(
				ResourceUtil.getResourceId(activity, "layout", "pay_query_list"), null);
		backButton = view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"pay_back_btn"));
		listView = (ListView) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"pay_list"));
		emptyView = (TextView) view.findViewById(ResourceUtil.getResourceId(activity, "id",
				"pay_list_null"));
		
		// configureList runs after the views are found but before the footer and adapter are set,
		// so it can inspect records but not the adapter.
		configureList();
		
		listView.setCacheColorHint(Color.TRANSPARENT);
		loadingBar = new ProgressBar(activity);
		loadingBar.setProgress(1);
		loadingBar.setVisibility(View.GONE);
		loadingBar.setIndeterminateDrawable(activity.getResources().getDrawable(
				ResourceUtil.getResourceId(activity, "drawable", "pay_progressbar")));
		loadingBar.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout footer = new LinearLayout(activity);
		footer.addView(loadingBar);
		footer.setGravity(Gravity.CENTER);
		// The footer is added before setAdapter, which older ListView versions require. Its
		// visibility is also what triggers paging in PagingScrollListener.
		listView.addFooterView(footer);
		listView.setDivider(null);
		adapter = createAdapter();
		// records may be null when the first query failed, and the adapter receives it as is.
		adapter.setData(records);
		listView.setAdapter(adapter);
		message.obj = view;
		// The container add is queued rather than done here, so it runs only after buildView and
		// the caller's following steps, such as onPrepare, have returned.
		handler.sendMessage(message);
	}
}
