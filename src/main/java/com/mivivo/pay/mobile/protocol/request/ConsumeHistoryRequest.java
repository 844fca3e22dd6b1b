/*
 * Paged consume history request with command 0x0115. Its user id is copied from
 * PayActivity.userName when the request is built, so a later change of name is not picked up.
 */
package com.mivivo.pay.mobile.protocol.request;

import com.mivivo.pay.mobile.mlongsecservice.activity.PayActivity;
import com.mivivo.pay.mobile.response.ConsumeHistoryResponse;

/**
 * 分页查询消费记录
 */
public final class ConsumeHistoryRequest extends ServiceRequest {
	private String userId;
	/**
	 * These fields are private but still reach the body, because toJson reads the declared fields
	 * reflectively.
	 */
	private int offset;
	private int pageSize;

	public ConsumeHistoryRequest() {
		super(0x0115, ConsumeHistoryResponse.class);
		userId = PayActivity.userName;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
