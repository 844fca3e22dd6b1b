/*
 * Counts user events in a private SharedPreferences file and uploads them. recordEvent increments
 * a per-key counter. startUpload hands the shared prefs and editor to an EventUploadThread.
 * sendEventInfo posts the JSON to the event URL. getInstance must run first, because it creates
 * the singleton and sets the static eventUrl.
 */
package com.mivivo.pay.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mivivo.pay.mobile.mlongsecservice.SecContext;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * 用户自定义事件统计接口类.
 */
public final class EventCounter {

	/**
	 * 单例.
	 */
	private static EventCounter instance = null;

	/**
	 * 存放事件的文件.
	 */
	SharedPreferences prefs;

	/**
	 * 编辑事件的接口.
	 */
	SharedPreferences.Editor editor;

	/**
	 * 应用的上下文，不持有组件本身.
	 */
	Context context;

	private String terminalId;
	private String userId;
	private String transSeq;

	private static String eventUrl;

	/**
	 * 构造函数.
	 */
	private EventCounter() {
	}

	/**
	 * 构造函数.
	 * 
	 * @param activity 组件接口
	 */
	private EventCounter(Activity activity) {
		super();
		// Only the application context is kept, so the singleton does not hold the activity passed
		// in.
		this.context = activity.getApplicationContext();
		// Mode 0 is Context.MODE_PRIVATE.
		prefs = this.context.getSharedPreferences("event_flag", 0);
		editor = prefs.edit();
	}

	/**
	 * 获得对象.
	 * 
	 * @param activity 组件接口
	 * @return 返回单例对象
	 */
	public static synchronized EventCounter getInstance(Activity activity) {
		if (instance == null) {
			instance = new EventCounter(activity);
		}
		// The URL is rebuilt from SecContext on every call, even when the instance already exists.
		eventUrl = SecContext.getInstance().getServiceUrl() + "useractive";
		return instance;
	}

	/**
	 * 上传事件数据.
	 * 
	 * @return 服务器返回200时为true
	 */
	public static boolean sendEventInfo(JSONObject json) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(eventUrl);
			StatLog.log("EVENTINFO: " + json.toString());
			StringEntity entity = new StringEntity(json.toString(), "UTF-8");
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			int status = response.getStatusLine().getStatusCode();
			// Only status 200 counts as success. Other statuses and any exception return false
			// after logging.
			if (status == 200) {
				StatLog.log("EVENTINFO:  success");
				return true;
			} else {
				StatLog.log("EVENTINFO: fail status: " + status);
			}
		} catch (Exception e) {
			StatLog.log(e.toString());
		} finally {
			client.getConnectionManager().shutdown();
		}
		return false;
	}

	public final String getUserId() {
		return userId;
	}

	/**
	 * 用户行为记录，单独传递事件Id.
	 * 
	 * @param eventId 事件Id
	 */
	public final void recordEvent(int eventId) {
		this.recordEvent(eventId, "");
	}

	/**
	 * 用户行为记录，单独或同时传递事件Id和标签.
	 */
	public final synchronized void recordEvent(int eventId, String info) {
		// Keys are eventId + "_" + info, so recordEvent(7) twice stores "7_" = 2. The method is
		// synchronized so the read, increment and commit cannot interleave with the upload
		// thread's deduction.
		int num = prefs.getInt(eventId + "_" + info, 0) + 1;
		editor.putInt(eventId + "_" + info, num);
		editor.commit();
	}

	public final void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	/**
	 * 发起线程上传事件数据.
	 */
	public final void startUpload() {
		new EventUploadThread(this).start();
	}

	public final void setTransSeq(String transSeq) {
		this.transSeq = transSeq;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}
}
