package com.mivivo.pay.mobile.response;

/**
 * Response type with no fields of its own; it only sets its responseId.
 */
public final class EmptyResponse extends BaseResponse {

	public EmptyResponse() {
		responseId = 33301;
	}
}
