/*
 * Password change request with command 0x0119, sending the user id and the old and new passwords;
 * the reply is an EmptyAckResponse.
 */
package com.mivivo.pay.mobile.protocol.request;

import com.mivivo.pay.mobile.response.EmptyAckResponse;

/**
 * 修改帐户密码
 */
public final class PwdModifyRequest extends ServiceRequest {
	public String userId;
	public String oldPwd;
	public String newPwd;

	public PwdModifyRequest() {
		super(0x0119, EmptyAckResponse.class);
	}
}
