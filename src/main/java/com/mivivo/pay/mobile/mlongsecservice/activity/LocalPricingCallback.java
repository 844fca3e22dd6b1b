/*
 * Takes the user name from the game SDK's user check and tries to start a charge from a locally
 * cached fee entry before falling back to a network request. onUserCheck stores the name in
 * PayActivity.userName and wipes the session and fee cache when the name differs from the one
 * given at construction. It then calls localPricing, and only a false result triggers
 * activity.sendLocalRequest. localPricing reads and rewrites the activity's feeMode,
 * remainingTimes, feeInfo and checkTimes fields and its feeCache, so those fields hold the cached
 * values after the call.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity;

import com.molon.gamesdk.callback.VG_UserCheckCallBack;
import com.mivivo.pay.mobile.mlongsecservice.utils.Logger;
import com.mivivo.pay.mobile.mlongsecservice.utils.SessionManager;
import com.mivivo.pay.mobile.mlongsecservice.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

final class LocalPricingCallback extends VG_UserCheckCallBack {

	final PayActivity activity;
	final String cachedUsername;

	LocalPricingCallback(PayActivity payActivity, String name) {
		activity = payActivity;
		cachedUsername = name;
	}

	@Override
	public final void onUserCheck(String username) {
		Logger.log("PayActivity", "localPricing()", "examplepay_username =  " + username);

		// 本地查找计费点
		// localPricing return false 说明未被拦截, 执行sendLocalRequest();
		// 说明通过获取计特代码本地缓存, 发现存在当前应用的计费点, 进入充值页面.
		PayActivity.userName = username;

		// A different user must not reuse the previous user's cached fee entries, so the caches
		// are cleared before the lookup below.
		if (!cachedUsername.equals(username)) {
			Logger.log("PayActivity", "localPricing()",
					"examplepay_username changed...");
			SessionManager.getInstance().clear();
			SessionManager.getInstance().init(activity);
			activity.feeCache.clear();
		}
		if (!localPricing())
			this.activity.sendLocalRequest();
	}

	private boolean localPricing() {
		// The cache key is appId and feeId joined by a bar. The value holds five bar-separated
		// fields: mode, remaining times, fee info, check count and a stamp whose first eight
		// characters are compared to a yyyyMMdd date.
		String key = activity.appId + "|" + activity.feeId;
		String value = activity.feeCache.getString(key, "");
		Logger.log("PayActivity", "localPricing()", "value = " + value);
		
		// If fee cached not exist
		if (value == null || "".equals(value)) 
			return false;

		String[] feeArr = value.split("\\|");
		Logger.log("PayActivity", "localPricing()", "fee cache size = " + feeArr.length);
		// Any entry without exactly five fields counts as a miss, so the caller sends a network
		// request.
		if (feeArr == null || feeArr.length != 5) {
			activity.feeCache.putBoolean(key, true);
			return false;
		}
		activity.feeMode = Integer.parseInt(feeArr[0]);
		activity.remainingTimes = Integer.parseInt(feeArr[1]);
		activity.feeInfo = feeArr[2];
		activity.checkTimes = Integer.parseInt(feeArr[3]);
		String dateStr = feeArr[4].substring(0, 8);
		String hourStr = feeArr[4];
		Logger.debug("pricingDate = " + dateStr + ", hour = " + hourStr);
		boolean useCache = false;

		// The limit on local uses comes from the config key MaxLocCheck and is 5 when the read
		// throws. Modes 100, 1, 3, 4, 6 and 101 all require checkTimes to be below it.
		String maxLocCheckStr = "5";
		try {
			maxLocCheckStr = activity.config.getString("MaxLocCheck", "5");
		} catch (Exception e) {
		}
		
		// Example for mode 100 with MaxLocCheck 5: the entry 100|3|X|2|T has remainingTimes 3 > 0
		// and checkTimes 2 < 5, so the cache is used and rewritten as 100|2|X|3|T.
		switch (activity.feeMode) {
		case 100:
			if (activity.remainingTimes > 0
					&& activity.checkTimes < Integer.parseInt(maxLocCheckStr))
				useCache = true;
			break;

		case 1:
		case 3:
		case 4:
			// Modes 1, 3 and 4 are valid only on the calendar day given by the stamp's date part,
			// and they ignore remainingTimes.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
			String nowDateStr = fmt.format(new Date());
			if (activity.checkTimes < Integer.parseInt(maxLocCheckStr)
					&& nowDateStr.equals(dateStr))
				useCache = true;
			break;

		case 6:
			if (activity.remainingTimes > 0
					&& activity.checkTimes < Integer.parseInt(maxLocCheckStr))
				useCache = true;
			break;

		case 101:
			// Mode 101 compares the whole fifth field to StringUtil.getCurrentHour(), so the entry
			// is valid only while that value matches.
			String nowHourStr = StringUtil.getCurrentHour();
			if (activity.checkTimes < Integer.parseInt(maxLocCheckStr)
					&& nowHourStr.equals(hourStr))
				useCache = true;
			break;

		// Mode 5 starts the charge right here and counts as a hit, but its entry is never
		// decremented or rewritten.
		case 5:
			if (!activity.config.getBoolean("tip"))
				activity.showDialog(1001);
			else
				activity.startCharge(-1);
			useCache = true;
			break;
			
		// These modes, like any mode not listed, leave useCache false, so the caller sends a
		// network request.
		case 0:
		case 2:
		case 7:
		case 8:
			break;
		}
		
		if (useCache && activity.feeMode != 5) { // 除了计费模式5, 充值次数减1
			// The fifth field is written back unchanged, so the date or hour window stays tied to
			// the stored stamp.
			String entry = activity.feeMode + "|" + (activity.remainingTimes - 1)
					+ "|" + activity.feeInfo + "|" + (activity.checkTimes + 1)
					+ "|" + hourStr;
			activity.feeCache.putString(key, entry);
			// The config flag tip picks showDialog(1001) when false and startCharge(-1) when true,
			// the same choice as in mode 5.
			if (!activity.config.getBoolean("tip"))
				activity.showDialog(1001);
			else
				activity.startCharge(-1);
		}
		return useCache;
	}

	@Override
	public final void onUserChange(String s) {
	}
}
