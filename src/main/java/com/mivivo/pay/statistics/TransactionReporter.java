/*
 * Completes a transaction record from device state and uploads it. fillTransactionInfo derives the
 * elapsed time from begTime and fills in identifiers, client type and network type. It then starts
 * a TransactionUploadThread, which calls postTransactionInfo to post the JSON to the base service
 * URL. fillTransactionInfo returns before the upload happens.
 */
package com.mivivo.pay.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mivivo.pay.mobile.mlongsecservice.SecContext;
import com.mivivo.pay.mobile.mlongsecservice.utils.NetworkUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * 交易信息统计类.
 */
public final class TransactionReporter {

	/**
	 * 计算从给定时间到现在经过的秒数.
	 * 
	 * @param timing 时间，格式yyyy-MM-dd HH:mm:ss
	 * @return 时间差，解析失败返回-1
	 */

	private static long computeSecondsSince(String timing) {
		// When the timestamp cannot be parsed, -1 is returned and becomes the transTime string
		// "-1".
		long second = -1;
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date now = new Date();
			Date begDate = formatter.parse(timing);
			// Integer division truncates, so a start 90.8 seconds ago gives 90.
			second = (now.getTime() - begDate.getTime()) / 1000;
			StatLog.log("TRANSINFO second: " + second);
		} catch (Exception e) {
			StatLog.log(e.toString());
		}
		return second;
	}

	/**
	 * 补全交易信息并发起上传.
	 * 
	 * @param activity 组件接口
	 * @param info 用户交易信息
	 */
	public static void fillTransactionInfo(Activity activity,
			TransactionInfo info) {
		String timeBeg = info.begTime;
		// With no begTime, nothing is filled or uploaded.
		if (!TextUtils.isEmpty(timeBeg)) {
			long second = computeSecondsSince(timeBeg);
			String timeCost = second + "";
			// Transaction reports use message type 3, while event uploads use 4.
			info.msgType = 3;
			info.imsi = NetworkUtils.getImsi(activity);
			info.terminalId = NetworkUtils.getTerminalId(activity);
			info.clientVersion = "3.0.0";
			PackageManager pm = activity.getPackageManager();
			String packageName = activity.getPackageName();
			try {
				// The client type is apk only when the app's package equals the fixed name, jar
				// otherwise. It stays unset if the lookup throws.
				packageName = pm.getPackageInfo(packageName, 0).packageName;
				if ("com.mivivo.pay.mobile.mlongsecservice".equals(packageName)) {
					info.clientType = "apk";
				} else {
					info.clientType = "jar";
				}
			} catch (NameNotFoundException e) {
				StatLog.log(e.toString());
			}
			ConnectivityManager connectivityMgr = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = connectivityMgr.getActiveNetworkInfo();
			String netType = null;
			// With no active or available network, netType stays null and toJson leaves nettype
			// out.
			if (network != null && network.isAvailable()) {
				if (network.getType() == ConnectivityManager.TYPE_WIFI) {
					netType = "wifi";
				} else {
					TelephonyManager telephonyMgr = (TelephonyManager) activity
							.getSystemService(Context.TELEPHONY_SERVICE);
					int netCode = telephonyMgr.getNetworkType();
					// An unknown mobile type stays null, and GPRS and EDGE count as 2g. Every
					// other mobile type, newer ones included, is reported as 3g.
					switch (netCode) {
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
						netType = null;
						break;
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
						netType = "2g";
						break;
					default:
						netType = "3g";
						break;
					}
				}
			}
			info.netType = netType;
			info.begTime = timeBeg;
			info.transTime = timeCost;
			new TransactionUploadThread(info, activity).start();
		}
	}

	static int postTransactionInfo(JSONObject json) {
		int status = -1;
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			// Transactions go to the base service URL itself, while events go to its useractive
			// path.
			HttpPost post = new HttpPost(SecContext.getInstance().getServiceUrl());
			StatLog.log("TRANSINFO: " + json.toString());
			StringEntity entity = new StringEntity(json.toString(), "UTF-8");
			post.setEntity(entity);
			HttpResponse response = client.execute(post);
			// Any HTTP reply's status is returned, and -1 is returned when building or sending the
			// request throws.
			status = response.getStatusLine().getStatusCode();
			if (status == 200) {
				StatLog.log("TRANSINFO:  success");
			} else {
				StatLog.log("TRANSINFO: fail status: " + status);
			}
		} catch (Exception e) {
			StatLog.log(e.toString());
			status = -1;
		} finally {
			client.getConnectionManager().shutdown();
		}
		return status;
	}
}
