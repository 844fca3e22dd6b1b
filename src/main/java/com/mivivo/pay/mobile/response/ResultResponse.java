/*
 * Reads Result and errCode from a successful reply; each field keeps 0 when body reports its key
 * null.
 */
package com.mivivo.pay.mobile.response;

import android.net.ParseException;

import org.json.JSONException;

public final class ResultResponse extends BaseResponse {
	public int result = 0;
	public int errCode = 0;

	public ResultResponse() {
		responseId = 33040;
	}

	@Override
	public final void parse(String jsonData) throws JSONException,
			ParseException {
		super.parse(jsonData);
		// Non-zero result codes skip the body, so result and errCode stay 0. A null body on
		// success throws ResponseException.
		if (resultCode != 0)
			return;
		if (body == null)
			throw new ResponseException("body is null");
		if (!(body.isNull("Result"))) {
			result = body.getInt("Result");
		}
		if (!(body.isNull("errCode"))) {
			errCode = body.getInt("errCode");
		}
	}
}
