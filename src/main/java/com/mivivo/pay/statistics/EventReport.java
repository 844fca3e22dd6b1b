/*
 * Request body for an event upload that serializes itself to JSON, adding optional fields only
 * when they carry data.
 */
package com.mivivo.pay.statistics;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报接口类.
 */
final class EventReport extends BaseRequest {

	/**
	 * 交易流水号
	 */
	public String transSeq;

	/**
	 * 商品ID
	 */
	public String waresId;

	/**
	 * 每次上报的事件个数
	 */
	public int eventNum = -1;

	/**
	 * 用户事件列表
	 */
	public ArrayList<EventEntry> eventList;

	/**
	 * 构造Json数组.
	 * 
	 * @return 事件列表Json数组
	 * @throws JSONException 异常
	 */
	private JSONArray buildEventListJson() throws JSONException {
		JSONArray array = new JSONArray();
		if (this.eventList != null) {
			for (EventEntry item : this.eventList) {
				JSONObject value = new JSONObject();
				value.put("eventid", item.eventId);
				value.put("count", item.count);
				// eventinfo is left out for events recorded without a label, which
				// EventUploadThread leaves null.
				if (item.eventInfo != null) {
					value.put("eventinfo", item.eventInfo);
				}
				array.put(value);
			}
		}
		return array;
	}

	/* 生成JSON对象 */
	final JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("msgtype", this.msgType);
		obj.put("terminalid", this.terminalId);
		if (!TextUtils.isEmpty(this.transSeq)) {
			obj.put("transseq", this.transSeq);
		}
		if (!TextUtils.isEmpty(this.waresId)) {
			obj.put("waresid", this.waresId);
		}
		// The default eventNum of -1, and also 0, keep eventnum out of the JSON.
		if (this.eventNum > 0) {
			obj.put("eventnum", this.eventNum);
		}
		// A null or empty list leaves eventlist out entirely rather than sending an empty array.
		if (this.eventList != null && !this.eventList.isEmpty()) {
			obj.put("eventlist", this.buildEventListJson());
		}
		return obj;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		// On a JSONException the stack trace is printed and an empty string is returned.
		try {
			builder.append(this.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return builder.toString();
	}
}
