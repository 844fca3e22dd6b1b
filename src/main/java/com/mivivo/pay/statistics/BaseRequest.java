package com.mivivo.pay.statistics;

import java.io.Serializable;

/**
 * 所有请求包含的信息.
 */
public abstract class BaseRequest implements Serializable {

	/**
	 * 消息类型.
	 */
	public int msgType;

	/**
	 * 终端Id
	 */
	public String terminalId;
}
