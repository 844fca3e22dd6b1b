/*
 * Card charge request with command 0x0114, shaped like ChargeOrderRequest but with cardType as a
 * string; the reply is an EmptyResponse.
 */
package com.mivivo.pay.mobile.protocol.request;

import com.mivivo.pay.mobile.response.EmptyResponse;

/**
 * 点卡充值
 */
public final class DiankaChargeRequest extends ServiceRequest {
	public String cardNo;
	public String cardPwd;
	public String cardType;
	public int cardValue;
	public int orderAmount;
	public String transId;

	public DiankaChargeRequest() {
		super(0x0114, EmptyResponse.class);
	}
}
