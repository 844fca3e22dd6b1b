/*
 * Plain pair of title and detail strings with no behaviour.
 */
package com.mivivo.pay.mobile.protocol.model;

/**
 * 结果页的标题和详情
 */
public final class PayDetails {
	public String title;
	public String detail;
}
