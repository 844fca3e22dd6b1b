/*
 * Serializable holder for one order number string, read and written only through its getter and
 * setter.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity.bean;

import java.io.Serializable;

/**
 * 游戏的订单, 支付结果回调时原样带回
 */
@SuppressWarnings("serial")
public class OrderBean implements Serializable {

	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
