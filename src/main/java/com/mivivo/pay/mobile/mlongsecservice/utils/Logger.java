/*
 * Thin wrappers over android.util.Log: log puts the method name before the message under the given
 * tag, and the other two use the fixed tag.
 */
package com.mivivo.pay.mobile.mlongsecservice.utils;

import android.util.Log;

/**
 * 日志输出
 */
public final class Logger {

	private static final String TAG = "MivivoPay";

	public static void log(String tag, String method, String msg) {
		Log.d(tag, method + " " + msg);
	}

	public static void logInfo(String msg) {
		Log.i(TAG, msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}
}
