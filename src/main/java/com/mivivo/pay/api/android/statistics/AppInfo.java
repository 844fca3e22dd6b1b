/*
 * Holds one field, appuseseq, and converts it to and from a JSON object. JSON errors are logged;
 * toJson then returns null, and parseJson leaves the field unchanged.
 */
package com.mivivo.pay.api.android.statistics;

import com.mivivo.pay.statistics.StatLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用的本次使用信息, 保存在缓存文件app_flag中
 */
public final class AppInfo {
	public String appuseseq;

	public final void parseJson(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			// A missing key sets the field to null rather than keeping its old value.
			appuseseq = obj.optString("appuseseq", null);
		} catch (JSONException e) {
			StatLog.log(e.toString());
		}
	}

	public final String toJson() {
		try {
			return new JSONObject().put("appuseseq", appuseseq).toString();
		} catch (JSONException e) {
			StatLog.log(e.toString());
			return null;
		}
	}
}
