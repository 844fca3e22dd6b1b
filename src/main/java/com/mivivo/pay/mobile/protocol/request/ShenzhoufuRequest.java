package com.mivivo.pay.mobile.protocol.request;

import com.mivivo.pay.mobile.response.EmptyResponse;

/**
 * 充值卡充值
 */
public final class ShenzhoufuRequest extends ServiceRequest {
	/**
	 * Field names become Body keys, so renaming one changes the request.
	 */
	public String cardNo;
	public String cardPwd;
	public int cardValue;
	public int cardType;
	public int payAmount;
	public int orderAmount;
	public String transId;

	public ShenzhoufuRequest() {
		super(0x0112, EmptyResponse.class);
	}
}
