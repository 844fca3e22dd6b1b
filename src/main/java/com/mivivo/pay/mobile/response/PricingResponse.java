/*
 * Pricing reply with response id 33042. On result 0 FeeMode is required, RemainingTimes falls back
 * to 0 and FeeInfo to an empty string, and MaxLocCheck stays null when absent or JSON null.
 */
package com.mivivo.pay.mobile.response;

import org.json.JSONException;

/**
 * 计费点查询应答
 */
public final class PricingResponse extends BaseResponse {
	public int feeMode = 0;
	public int remainingTimes = 0;
	public String feeInfo = null;
	public String maxLocCheck = null;

	public PricingResponse() {
		responseId = 33042;
	}

	@Override
	public final void parse(String jsonData) throws JSONException {
		super.parse(jsonData);
		if (resultCode != 0)
			return;
		if (body == null)
			throw new ResponseException("body is null");
		feeMode = body.getInt("FeeMode");
		remainingTimes = body.optInt("RemainingTimes");
		feeInfo = body.optString("FeeInfo");
		if (!body.isNull("MaxLocCheck"))
			maxLocCheck = body.getString("MaxLocCheck");
	}
}
