/*
 * Request with command 0x0111 whose public fields become the JSON body; the reply parses as an
 * OrderResponse carrying a transaction id.
 */
package com.mivivo.pay.mobile.protocol.request;

import com.mivivo.pay.mobile.response.OrderResponse;

/**
 * 充值下单
 */
public final class ChargeCardRequest extends ServiceRequest {
	public int amount;
	public int chargeType;
	public String userId;
	public int payChannel;
	public int bizType;

	public ChargeCardRequest() {
		super(0x0111, OrderResponse.class);
	}
}
