/*
 * Reads the user profile from a successful reply: type, UserDC, update flag, IfGetMsisdn, channel,
 * active flag, login name and balance. Each key that body reports null leaves its default, 0 or
 * null. toString appends every field after the base text.
 */
package com.mivivo.pay.mobile.response;

import org.json.JSONException;

/**
 * 用户信息返回包
 * 
 */
public final class UserInfoResponse extends BaseResponse {
	public int userType = 0;// /< 用户类型
	public String userDc = null;
	public int needUpdateDc = 0;// /< 需要更新dc标记
	public int ifGetMsisdn = 0;
	public String channelInfo = null;// /< 渠道信息
	public int ifActive = 0;// /< 是否激活
	public String loginName = null;// /< 登录名
	public int balance = 0;

	public UserInfoResponse() {
		responseId = 32775;
	}

	@Override
	public final void parse(String jsonData) throws JSONException,
			ResponseException {
		super.parse(jsonData);
		// Nothing is read when the result code is non-zero, so getBalance then returns 0. A null
		// body on success throws ResponseException.
		if (resultCode != 0)
			return;
		if (body == null)
			throw new ResponseException("body is null");
		if (!(body.isNull("UserType")))
			userType = body.getInt("UserType");
		if (!(body.isNull("NeedUpdateDc")))
			needUpdateDc = body.getInt("NeedUpdateDc");
		if (!(body.isNull("IfGetMsisdn")))
			ifGetMsisdn = body.getInt("IfGetMsisdn");
		if (!(body.isNull("UserDC")))
			userDc = body.getString("UserDC");
		if (!(body.isNull("ChannelInfo")))
			channelInfo = body.getString("ChannelInfo");
		if (!(body.isNull("IfActive")))
			ifActive = body.getInt("IfActive");
		if (!(body.isNull("LoginName")))
			loginName = body.getString("LoginName");
		if (!(body.isNull("Balance")))
			balance = body.getInt("Balance");
	}

	public final String getUserDc() {
		return userDc;
	}

	/**
	 * 用户余额
	 */
	public final int getBalance() {
		return balance;
	}

	@Override
	public final String toString() {
		// Only the stringBuilder contents are returned; the value of super.toString itself is
		// discarded.
		super.toString();
		stringBuilder.append(" UserType:" + userType).append(" UserDC:" + userDc);
		stringBuilder.append(" NeedUpdateDc:" + needUpdateDc).append(
				" IfGetMsisdn:" + ifGetMsisdn);
		stringBuilder.append(" ChannelInfo:" + channelInfo).append(" IfActive:" + ifActive);
		stringBuilder.append(" LoginName:" + loginName).append(" Balance:" + balance);
		return stringBuilder.toString();
	}
}
