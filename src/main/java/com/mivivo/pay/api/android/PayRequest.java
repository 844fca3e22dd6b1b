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

	public String getWaresid() {
		return this.waresId;
	}

	public void setAppKey(String paramString) {
		this.appKey = paramString;
	}

	public void setAppModKey(String paramString) {
		this.appModKey = paramString;
	}

	public void setAppRespPkey(String paramString) {
		this.appRespPkey = paramString;
	}

	public void setChargePoint(int chargePoint) {
		this.chargePoint = chargePoint;
	}

	public void setExOrderNo(String paramString) {
		this.exOrderNo = paramString;
	}

	public void setKeyFlag(int paramInt) {
		this.keyFlag = paramInt;
	}

	public void setPrice(int paramInt) {
		this.price = paramInt;
	}

	public void setQuantity(int paramInt) {
		this.quantity = paramInt;
	}

	public void setWaresid(String paramString) {
		this.waresId = paramString;
	}

}
