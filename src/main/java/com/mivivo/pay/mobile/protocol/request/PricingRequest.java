/*
 * Fee point query with command 0x0116, answered by a PricingResponse that carries fee mode,
 * remaining times and info.
 */
package com.mivivo.pay.mobile.protocol.request;

import com.mivivo.pay.mobile.response.PricingResponse;

/**
 * 查询计费点
 */
public final class PricingRequest extends ServiceRequest {
	public String appId;
	public int feeId;
	public String userId;
	public int price;

	public PricingRequest() {
		super(0x0116, PricingResponse.class);
	}
}
