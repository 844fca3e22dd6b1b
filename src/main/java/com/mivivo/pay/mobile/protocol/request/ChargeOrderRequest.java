/*
 * Card charge request with command 0x0113. Its six fields become the JSON body, and the reply is
 * read as an EmptyResponse.
 */
package com.mivivo.pay.mobile.protocol.request;

import com.mivivo.pay.mobile.response.EmptyResponse;

/**
 * 神州付充值
 */
public final class ChargeOrderRequest extends ServiceRequest {
	public String cardNo;
	public String cardPwd;
	public int cardValue;
	public int cardType;
	public int orderAmount;
	public String transId;

	public ChargeOrderRequest() {
		super(0x0113, EmptyResponse.class);
	}
}
