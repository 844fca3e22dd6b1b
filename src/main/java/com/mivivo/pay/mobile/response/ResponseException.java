/*
 * Being a JSONException, it is caught by parseReply, which maps it to code -2.
 */
package com.mivivo.pay.mobile.response;

import org.json.JSONException;

/**
 * 应答内容不完整
 */
public final class ResponseException extends JSONException {

	public ResponseException(String message) {
		super(message);
	}
}
