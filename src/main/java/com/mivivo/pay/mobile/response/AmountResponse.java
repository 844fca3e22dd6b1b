/*
 * Response that holds an integer Amount read from the body of a successful reply.
 */
package com.mivivo.pay.mobile.response;

import android.net.ParseException;

import org.json.JSONException;

public final class AmountResponse extends BaseResponse {
	public int amount = 0;

	public AmountResponse() {
		responseId = 33288;
	}

	@Override
	public final void parse(String jsonData) throws JSONException,
			ParseException {
		super.parse(jsonData);
		// A non-zero result code returns without reading the body. On 0, a null body throws
		// ResponseException, and an Amount that isNull reports leaves 0.
		if (resultCode != 0)
			return;
		if (body == null)
			throw new ResponseException("body is null");
		if (!(body.isNull("Amount"))) {
			amount = body.getInt("Amount");
		}
	}

	public final int getAmount() {
		return amount;
	}
}
