/*
 * Plain record of one consume entry, filled by ConsumeHistoryResponse from each Records item.
 */
package com.mivivo.pay.mobile.protocol.model;

/**
 * 一条消费记录
 */
public final class ConsumeRecord {
	public String transTime;
	public String waresName;
	/**
	 * 金额, 单位分
	 */
	public int amount;
}
