/*
 * Base reply parsed from JSON. parse reads ResultCode, ErrorMsg and Body, and subclasses override
 * it to read their own fields from body. parseReply wraps parse so that a missing or malformed
 * reply becomes a code.
 */
package com.mivivo.pay.mobile.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器应答, 格式 {"ResultCode":0, "ErrorMsg":"", "Body":{...}}; 子类从body读取各自的字段
 */
public class BaseResponse {
	public int responseId;
	/**
	 * Stays -1 when no reply arrives, so callers that check for 0 treat that case as a failure.
	 */
	public int resultCode = -1;
	public String message;
	public JSONObject body;
	protected StringBuilder stringBuilder;
	private int code = -1;

	public void parse(String jsonData) throws JSONException {
		JSONObject json = new JSONObject(jsonData);
		resultCode = json.getInt("ResultCode");
		message = json.optString("ErrorMsg", null);
		body = json.optJSONObject("Body");
	}

	/**
	 * 解析应答: 没有应答时getCode()为-1, 无法解析时为-2, 否则为服务器的结果码
	 */
	public final void parseReply(String jsonData) {
		if (jsonData == null) {
			return;
		}
		try {
			parse(jsonData);
			// This line is reached only after the whole parse, including the subclass part,
			// succeeds. An OrderResponse for {"ResultCode":0} with no Body throws
			// ResponseException, so both values end at -2; a missing ResultCode does the same.
			code = resultCode;
		} catch (JSONException e) {
			code = -2;
			resultCode = -2;
		}
	}

	public final int getResultCode() {
		return resultCode;
	}

	public final int getCode() {
		return code;
	}

	public final String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		stringBuilder = new StringBuilder();
		stringBuilder.append("ResponseId:" + responseId)
				.append(" ResultCode:" + resultCode).append(" ErrorMsg:" + message);
		return stringBuilder.toString();
	}
}
