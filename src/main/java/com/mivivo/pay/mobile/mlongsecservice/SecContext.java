/*
 * Lazily created singleton holding shared app-wide values: the application Context, an app id, a
 * service address and a public request counter.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.app.Activity;
import android.content.Context;

/**
 * 用于共享一些全局变量的单例
 */
public final class SecContext {

	private static SecContext instance = null;

	private Context appContext;

	public static int requestCount = 0;

	private String appId;

	private String serviceUrl = "http://stats.example/";

	private SecContext() {
	}

	/**
	 * @return 唯一实例
	 */
	public static SecContext getInstance() {
		// Created on the first getInstance call. Until initContext and setAppId run, getAppContext
		// and getAppId return null.
		if (SecContext.instance == null) {
			SecContext.instance = new SecContext();
		}

		return SecContext.instance;
	}

	public final String getAppId() {
		return appId;
	}

	/**
	 * 保存全局Context
	 */
	public final void initContext(Activity activity) {
		// Keeps the application Context obtained from the activity rather than the Activity object
		// itself.
		appContext = activity.getApplicationContext();
	}

	public final void setAppId(String appId) {
		this.appId = appId;
	}

	public final Context getAppContext() {
		return appContext;
	}

	/**
	 * 支付与统计服务的地址
	 */
	public final String getServiceUrl() {
		return serviceUrl;
	}

	public final void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}
}
