/*
 * Sets up statistics during init. initialize stores the global context and the terminal id, start
 * begins the event upload, and registerApp records the app id and writes a fresh use sequence to
 * the app_flag cache file.
 */
package com.mivivo.pay.api.android;

import android.app.Activity;

import com.mivivo.pay.api.android.statistics.AppInfo;
import com.mivivo.pay.api.android.statistics.ToolUtils;
import com.mivivo.pay.mobile.mlongsecservice.SecContext;
import com.mivivo.pay.mobile.mlongsecservice.utils.NetworkUtils;
import com.mivivo.pay.statistics.EventCounter;

/**
 * 初始化时的统计: 保存全局Context, 上传事件, 登记应用的本次使用
 */
final class StatisticsManager {

	final void initialize(Activity activity) {
		SecContext.getInstance().initContext(activity);
		EventCounter.getInstance(activity).setTerminalId(
				NetworkUtils.getTerminalId(activity));
	}

	final void start(Activity activity) {
		EventCounter.getInstance(activity).startUpload();
	}

	/**
	 * 每次登记生成新的应用使用流水号, 写入缓存文件app_flag
	 */
	final void registerApp(String appId, Activity activity) {
		SecContext.getInstance().setAppId(appId);
		AppInfo appInfo = new AppInfo();
		// The sequence is the app id followed by the current milliseconds, so app id 300001 at
		// 1234 ms gives 3000011234; each call overwrites the file with a new value.
		appInfo.appuseseq = appId + System.currentTimeMillis();
		ToolUtils.writeFileToCache(activity, "app_flag", appInfo.toJson());
	}
}
