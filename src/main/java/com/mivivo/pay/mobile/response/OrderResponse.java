/*
 * Order reply with response id 33041. The transaction id is read from Body.TransID only when the
 * result is 0, and a success without Body or TransID parses as -2.
 */
package com.mivivo.pay.mobile.response;

import org.json.JSONException;

/**
 * 下单应答, 带交易号
 */
public final class OrderResponse extends BaseResponse {
	public String transId = null;

	public OrderResponse() {
		responseId = 33041;
	}

	@Override
	public final void parse(String jsonData) throws JSONException {
		super.parse(jsonData);
		if (resultCode != 0)
			return;
		if (body == null)
			throw new ResponseException("body is null");
		transId = body.getString("TransID");
	}

	public final String getTransId() {
		return transId;
	}
}
