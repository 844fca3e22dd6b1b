/*
 * Starts a payment from the game and signs orders. startPay returns without doing anything until
 * PayConnect.CALL_FLAG is 2. Otherwise it keeps the callback in a static field, copies the order
 * number into the request as its external order number, and launches PayProxyActivity with both
 * objects as extras. sign and isLegalSign compute and compare the same MD5 hex over orderNo, an
 * ampersand and appKey.
 */
package com.mivivo.pay.api.android;

import android.app.Activity;
import android.content.Intent;

import com.mivivo.pay.mobile.mlongsecservice.activity.bean.OrderBean;
import com.mivivo.pay.mobile.mlongsecservice.callback.OnPayCallbackListener;
import com.mivivo.pay.mobile.mlongsecservice.utils.Logger;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 游戏发起支付的入口
 */
public final class PayUtil {

	/**
	 * Only the latest callback is held, so a second startPay replaces the first one's listener.
	 */
	static OnPayCallbackListener<OrderBean> localCallback = null;

	/**
	 * 发起支付, 须先用有效的应用Id调用PayConnect.init; 结果交给callback
	 */
	public static void startPay(Activity activity, PayRequest payRequest,
			OrderBean orderBean, OnPayCallbackListener<OrderBean> callback) {
		if (PayConnect.CALL_FLAG != 2) {
			Logger.log("PayUtil", "startPay()", "PayConnect.init has not succeeded");
			return;
		}
		localCallback = callback;
		payRequest.setExOrderNo(orderBean.getOrderNo());
		Intent intent = new Intent(activity, PayProxyActivity.class);
		intent.putExtra("orderBean", orderBean);
		intent.putExtra("pay_request", payRequest);
		activity.startActivity(intent);
	}

	/**
	 * 订单的签名: orderNo与appKey的MD5
	 */
	public static String sign(String orderNo, String appKey) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(orderNo + "&" + appKey).getBytes("UTF-8"));
			// %032x pads to 32 hex digits because BigInteger drops leading zero bytes, and signum
			// 1 keeps a digest with a high first bit from reading as negative.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 签名是否为启动支付的请求的appKey对该订单所作
	 */
	static boolean isLegalSign(String signValue, String orderNo,
			Activity activity) {
		// The app key comes from the pay_request extra of the given activity's launching intent,
		// so that extra must be present.
		PayRequest payRequest = (PayRequest) activity.getIntent()
				.getSerializableExtra("pay_request");
		return signValue != null
				&& signValue.equals(sign(orderNo, payRequest.getAppKey()));
	}
}
