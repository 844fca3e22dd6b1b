/*
 * Purchase order request with command 0x0117. Each public field goes into the JSON body under its
 * field name, and the reply is an OrderResponse.
 */
package com.mivivo.pay.mobile.protocol.request;

import com.mivivo.pay.mobile.response.OrderResponse;

/**
 * 支付下单
 */
public final class ConsumeRequest extends ServiceRequest {
	public String appId;
	public int feeId;
	public String userId;
	public String waresId;
	public int price;
	public int quantity;
	public String exOrderNo;
	public String appUseSeq;
	public int payType;

	public ConsumeRequest() {
		super(0x0117, OrderResponse.class);
	}
}
