package com.mivivo.pay.statistics;

/**
 * 事件信息.
 */
public final class EventEntry {

	/**
	 * 事件Id
	 */
	public int eventId;

	/**
	 *<br> 标签，事件详细信息
	 */
	public String eventInfo = null;

	/**
	 *<br> 事件次数
	 */
	public int count;

	/**
	 * Entries are built inside this package from the stored counter keys.
	 */
	EventEntry() {
	}
}
