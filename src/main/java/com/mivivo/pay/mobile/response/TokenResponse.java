/*
 * Reads the TPtokentid string from a successful reply into tokenId, which getTokenId returns.
 */
package com.mivivo.pay.mobile.response;

import android.net.ParseException;

import org.json.JSONException;

public final class TokenResponse extends BaseResponse {
	public String tokenId = null;

	public TokenResponse() {
		responseId = 33312;
	}

	@Override
	public final void parse(String jsonData) throws JSONException,
			ParseException {
		super.parse(jsonData);
		if (resultCode != 0)
			return;
		if (body == null)
			throw new ResponseException("body is null");
		// tokenId stays null when the result code is non-zero or this key is reported null. A null
		// body on success throws ResponseException.
		if (!(body.isNull("TPtokentid")))
			tokenId = body.getString("TPtokentid");
	}

	public final String getTokenId() {
		return tokenId;
	}

}
