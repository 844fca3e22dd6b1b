/*
 * Result query with command 0x0110 that sends only the transaction id and reads a ResultResponse.
 */
package com.mivivo.pay.mobile.protocol.request;

import com.mivivo.pay.mobile.response.ResultResponse;

/**
 * 查询支付或充值结果
 */
public final class ResultQueryRequest extends ServiceRequest {
	public String transId;

	public ResultQueryRequest() {
		super(0x0110, ResultResponse.class);
	}
}
