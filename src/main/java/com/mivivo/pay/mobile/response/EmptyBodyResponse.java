package com.mivivo.pay.mobile.response;

/**
 * Response type with no fields of its own; it only sets its responseId.
 */
public final class EmptyBodyResponse extends BaseResponse {

	public EmptyBodyResponse() {
		responseId = 32776;
	}
}
