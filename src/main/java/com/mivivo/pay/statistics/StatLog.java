/*
 * Logs statistics messages at error level under one tag while the enabled flag is set.
 */
package com.mivivo.pay.statistics;

import android.util.Log;

/**
 * 日志管理.
 */
public final class StatLog {

	private static boolean enabled = true;

	/**
	 * 错误日志.
	 * 
	 * @param log 日志内容
	 */
	public static void log(String log) {
		if (enabled) {
			Log.e("PayStatistics", "+++++++" + log);
		}
	}

}
