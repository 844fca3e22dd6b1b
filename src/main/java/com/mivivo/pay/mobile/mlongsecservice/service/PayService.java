/*
 * Singleton that sends service requests. query reports the start on the calling thread, then on a
 * new thread serializes the request and posts it as JSON to the SecContext service URL plus
 * "payservice". The reply is parsed into the request's own response type and handed to the
 * listener on the activity's UI thread. A failed post gives a null reply, which leaves both the
 * response's result code and code at -1.
 */
package com.mivivo.pay.mobile.mlongsecservice.service;

import android.app.Activity;

import com.mivivo.pay.mobile.mlongsecservice.SecContext;
import com.mivivo.pay.mobile.mlongsecservice.callback.LoadListener;
import com.mivivo.pay.mobile.mlongsecservice.utils.Logger;
import com.mivivo.pay.mobile.protocol.request.ConsumeHistoryRequest;
import com.mivivo.pay.mobile.protocol.request.ServiceRequest;
import com.mivivo.pay.mobile.response.BaseResponse;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 支付服务: 请求以JSON POST到服务地址, 在后台线程发送, 结果在UI线程交给监听
 */
public final class PayService {

	private static PayService instance = null;

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized PayService getInstance() {
		if (instance == null) {
			instance = new PayService();
		}
		return instance;
	}

	public void query(final Activity activity, final ServiceRequest request,
			final LoadListener callback) {
		callback.onLoadStart();
		new Thread() {
			@Override
			public void run() {
				// The response object comes from the request, so each command is parsed by its own
				// response subclass.
				final BaseResponse response = request.createResponse();
				response.parseReply(post(request));
				// Delivery goes through runOnUiThread so that listeners such as QueryCallback can
				// touch dialogs and views.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onLoadResult(response);
					}
				});
			}
		}.start();
	}

	public void queryConsumeHistory(Activity activity,
			ConsumeHistoryRequest request, LoadListener listener) {
		query(activity, request, listener);
	}

	/**
	 * @return 服务器的应答, 没有应答时返回null
	 */
	private static String post(ServiceRequest request) {
		// A new client for each call; the finally block shuts its connections down even when
		// execute throws.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(SecContext.getInstance().getServiceUrl()
					+ "payservice");
			String json = request.toJson().toString();
			Logger.log("PayService", "post()", json);
			StringEntity entity = new StringEntity(json, "UTF-8");
			entity.setContentType("application/json");
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			// Any status other than 200 falls through to return null, as does any exception, which
			// is only logged.
			if (response.getStatusLine().getStatusCode() == 200) {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (Exception e) {
			Logger.log("PayService", "post()", e.toString());
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
	}
}
