/*
 * Reads NeedUpdateDc and UserDC from a successful reply and adds both to the base text in
 * toString.
 */
package com.mivivo.pay.mobile.response;

import org.json.JSONException;

/**
 * 用户DC返回包
 */
public final class UserDcResponse extends BaseResponse {
	public int needUpdateDc = 0;
	public String userDc = null;

	public UserDcResponse() {
		responseId = 32791;
	}

	@Override
	public final void parse(String jsonData) throws JSONException,
			ResponseException {
		super.parse(jsonData);
		// Non-zero result codes leave needUpdateDc at 0 and userDc null. A null body with result 0
		// throws ResponseException.
		if (resultCode != 0)
			return;
		if (body == null)
			throw new ResponseException("body is null");
		if (!(body.isNull("NeedUpdateDc"))) {
			needUpdateDc = body.getInt("NeedUpdateDc");
		}
		if (!(body.isNull("UserDC")))
			userDc = body.getString("UserDC");
	}

	public final String getUserDc() {
		return userDc;
	}

	/**
	 * 需要更新dc标记
	 */
	public final int getNeedUpdateDc() {
		return needUpdateDc;
	}

	@Override
	public final String toString() {
		// The return value of super.toString is dropped; the text returned is whatever
		// stringBuilder holds after these appends.
		super.toString();
		stringBuilder.append(" NeedUpdateDc:" + needUpdateDc).append(" UserDC:" + userDc);
		return stringBuilder.toString();
	}
}
