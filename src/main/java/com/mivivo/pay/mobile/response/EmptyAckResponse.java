/*
 * Response type with no fields of its own; it only sets its responseId.
 */
package com.mivivo.pay.mobile.response;

public final class EmptyAckResponse extends BaseResponse {

	public EmptyAckResponse() {
		responseId = 33305;
	}
}
