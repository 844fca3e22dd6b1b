package com.mivivo.pay.mobile.mlongsecservice.callback;

/**
 * 支付结果回调, 由游戏实现: 0 支付成功, 1 签名不符, 5123 未支付
 */
public interface OnPayCallbackListener<T> {

	/**
	 * The type of data is fixed by the caller through T.
	 */
	void callback(int code, T data);
}
