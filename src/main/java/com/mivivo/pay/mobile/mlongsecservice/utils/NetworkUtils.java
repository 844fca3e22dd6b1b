/*
 * Device helpers that report whether an active network is connected, keep a persistent random
 * terminal id, and read the SIM subscriber id.
 */
package com.mivivo.pay.mobile.mlongsecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.UUID;

public final class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// With no active network the info is null, so the result is false.
		return info != null && info.isConnected();
	}

	/**
	 * 终端Id: 首次使用时生成并保存
	 */
	public static String getTerminalId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("pay_terminal", 0);
		String terminalId = prefs.getString("terminalid", null);
		if (terminalId == null) {
			// A random UUID with its dashes removed, giving 32 hex characters.
			terminalId = UUID.randomUUID().toString().replace("-", "");
			// commit writes synchronously, so later calls read this same id back instead of making
			// a new one.
			prefs.edit().putString("terminalid", terminalId).commit();
		}
		return terminalId;
	}

	/**
	 * SIM卡IMSI, 没有读取权限时返回null
	 */
	public static String getImsi(Context context) {
		try {
			return ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (SecurityException e) {
			// A missing permission gives null here, just as getSubscriberId does when no id is
			// available.
			return null;
		}
	}
}
