/*
 * Serializable value object holding the parameters of one payment request, so it can be passed
 * through Serializable channels such as intent extras. Fields are package-private and read through
 * getters. signValue and acid have no setter here, so only code in this package assigns them.
 */
package com.mivivo.pay.api.android;

import java.io.Serializable;

/**
 * 支付接口要求的参数
 * 
 */
@SuppressWarnings("serial")
public class PayRequest implements Serializable {

	String appKey;
	String appRespPkey;
	String appModKey;
	int keyFlag;
	String signValue;
	String waresId;// 外部应用的商品Id
	int chargePoint;
	/**
	 * Price and quantity are kept as separate ints, and no total is computed here.
	 */
	int price;// 商品价格
	int quantity;// 商品数量
	String exOrderNo;
	String acid;


	public String getAcid() {
		return this.acid;
	}

	public String getAppKey() {
		return this.appKey;
	}

	public String getAppModKey() {
		return this.appModKey;
	}

	public String getAppRespPkey() {
		return this.appRespPkey;
	}

	public int getChargePoint() {
		return chargePoint;
	}

	public String getExOrderNo() {
		return this.exOrderNo;
	}

	public int getKeyFlag() {
		return this.keyFlag;
	}

	public int getPrice() {
		return this.price;
	}

	public int getQuantity() {
		return this.quantity;
	}

	public String getSignValue() {
		return this.signValue;
	}

	/**
	 * The accessors are spelled getWaresid and setWaresid, while the field is waresId.
	 */
	public String getWaresid() {
		return this.waresId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppModKey(String appModKey) {
		this.appModKey = appModKey;
	}

	public void setAppRespPkey(String appRespPkey) {
		this.appRespPkey = appRespPkey;
	}

	public void setChargePoint(int chargePoint) {
		this.chargePoint = chargePoint;
	}

	public void setExOrderNo(String exOrderNo) {
		this.exOrderNo = exOrderNo;
	}

	public void setKeyFlag(int keyFlag) {
		this.keyFlag = keyFlag;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setWaresid(String waresId) {
		this.waresId = waresId;
	}

}
