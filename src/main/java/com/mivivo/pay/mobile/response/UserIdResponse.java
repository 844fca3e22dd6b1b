/*
 * Reads user account fields from a successful reply: UserID, UserDC, IfGetMsisdn, ChannelInfo and
 * ExAccountID, each only when body does not report it null. toString appends all of them.
 */
package com.mivivo.pay.mobile.response;

import org.json.JSONException;

/**
 * 用户帐号查询结果
 * 
 */
public final class UserIdResponse extends BaseResponse {
	public String userDc = null;

	public int ifGetMsisdn = 0;

	/**
	 * 渠道信息
	 */
	public String channelInfo = null;

	public String exAccountId = null;

	/**
	 * Unlike the other fields it has no explicit initializer, so it is null until parse reads
	 * UserID.
	 */
	public String userId;

	public UserIdResponse() {
		responseId = 32774;
	}

	@Override
	public final void parse(String jsonData) throws JSONException,
			ResponseException {
		super.parse(jsonData);
		if (resultCode != 0)
			return;
		if (body == null)
			throw new ResponseException("body is null");
		if (!(body.isNull("UserID")))
			userId = body.getString("UserID");
		if (!(body.isNull("UserDC")))
			userDc = body.getString("UserDC");
		if (!(body.isNull("IfGetMsisdn")))
			ifGetMsisdn = body.getInt("IfGetMsisdn");
		if (!(body.isNull("ChannelInfo")))
			channelInfo = body.getString("ChannelInfo");
		if (!body.isNull("ExAccountID")) {
			exAccountId = body.getString("ExAccountID");
		}
	}

	@Override
	public final String toString() {
		// super.toString's result is not used; the returned text is the content of stringBuilder
		// after these appends.
		super.toString();
		stringBuilder.append(" UserID:" + userId).append(" UserDC:" + userDc);
		stringBuilder.append(" IfGetMsisdn:" + ifGetMsisdn).append(
				" ChannelInfo:" + channelInfo);
		stringBuilder.append(" ExAccountID:" + exAccountId);
		return stringBuilder.toString();
	}
}
