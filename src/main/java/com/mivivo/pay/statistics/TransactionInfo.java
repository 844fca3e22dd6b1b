/*
 * Transaction statistics record whose toJson sends only the fields that hold data, under short
 * lowercase keys. String fields are left out when null or empty. Each int field has its own
 * sentinel that keeps it out.
 */
package com.mivivo.pay.statistics;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  交易信息.
 */
public final class TransactionInfo extends BaseRequest {

	/**
	 * 商品ID
	 */
	public String waresId;

	/**
	 * 交易流水号
	 */
	public String transSeq;

	/**
	 * 应用使用流水号
	 */
	public String appUseSeq;

	/**
	 * 交易开始时间
	 */
	public String begTime;

	/**
	 * 交易时长
	 */
	public String transTime;

	/**
	 *  交易返回结果
	 */
	public String result;

	/**
	 * 客户端版本号
	 */
	public String clientVersion;

	/**
	 * 客户端类型，jar或apk
	 */
	public String clientType;

	/**
	 * 本地认证标识
	 */
	public int localAuth = -1;

	/**
	 * 认证方式
	 */
	public int authType = -1;

	/**
	 * 交易Id
	 */
	public String transId;

	/**
	 *  SIM卡IMSI
	 */
	public String imsi;

	/**
	 * 网络类型<br>
	 * WIFI、2G、3G
	 */
	public String netType;

	/**
	 * 金额
	 */
	public int money = -1;

	/**
	 * 渠道Id
	 */
	public String channelId;

	/**
	 * 计费点
	 */
	public int chargePoint;

	/**
	 * 支付类型
	 */
	public int payType;

	/**
	 * 费用类型
	 */
	public int feeType;

	/**
	 * msgtype is always written, even when left at 0.
	 */
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("msgtype", msgType);
		if (!TextUtils.isEmpty(terminalId)) {
			json.put("terminalid", terminalId);
		}
		if (!TextUtils.isEmpty(waresId)) {
			json.put("waresid", waresId);
		}
		if (!TextUtils.isEmpty(transSeq)) {
			json.put("transseq", transSeq);
		}
		if (!TextUtils.isEmpty(appUseSeq)) {
			json.put("appuseseq", appUseSeq);
		}
		if (!TextUtils.isEmpty(begTime)) {
			json.put("begtime", begTime);
		}
		if (!TextUtils.isEmpty(transTime)) {
			json.put("transtime", transTime);
		}
		if (!TextUtils.isEmpty(result)) {
			json.put("result", result);
		}
		if (!TextUtils.isEmpty(clientVersion)) {
			// Field names and keys differ here: clientVersion goes out as cltversion and
			// clientType as clttype.
			json.put("cltversion", clientVersion);
		}
		if (!TextUtils.isEmpty(clientType)) {
			json.put("clttype", clientType);
		}
		// authType, localAuth and money default to -1 and are sent from 0 upward, so 0 is a real
		// value. chargePoint, payType and feeType default to 0 and are sent only when positive.
		if (authType >= 0) {
			json.put("authtype", authType);
		}
		if (!TextUtils.isEmpty(transId)) {
			json.put("transid", transId);
		}
		if (!TextUtils.isEmpty(imsi)) {
			json.put("imsi", imsi);
		}
		if (!TextUtils.isEmpty(netType)) {
			json.put("nettype", netType);
		}
		if (money >= 0) {
			json.put("money", money);
		}
		if (!TextUtils.isEmpty(channelId)) {
			json.put("channelid", channelId);
		}
		if (chargePoint > 0) {
			json.put("chargepoint", chargePoint);
		}
		if (localAuth >= 0) {
			json.put("localauth", localAuth);
		}
		if (payType > 0) {
			json.put("paytype", payType);
		}
		if (feeType > 0) {
			json.put("feetype", feeType);
		}
		return json;
	}
}
