package com.mivivo.pay.example;

import android.app.Activity;
import android.os.Bundle;

import com.mivivo.pay.api.android.PayConnect;
import com.mivivo.pay.api.android.PayRequest;
import com.mivivo.pay.api.android.PayUtil;
import com.mivivo.pay.mobile.mlongsecservice.activity.bean.OrderBean;
import com.mivivo.pay.mobile.mlongsecservice.callback.OnPayCallbackListener;

/**
 * The host game's part: init with its app id, then pay for one item.
 */
public class ExampleGame extends Activity implements OnPayCallbackListener<OrderBean> {

	public static final String APP_ID = "300001";
	public static final String APP_KEY = "game-app-key-2026";

	/** The code the SDK called back with, or null before the callback */
	public Integer payCode = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialise before buy. startPay returns with only a log line unless PayConnect.CALL_FLAG
		// is 2.
		PayConnect.getInstance(this).init(APP_ID);
	}

	public void buy(String orderNo) {
		PayRequest request = new PayRequest();
		request.setAppKey(APP_KEY);
		request.setWaresid("gold-100");
		request.setChargePoint(1);
		// The price is in fen. PayPanel shows price / 100.0, so 600 appears as 6.0.
		request.setPrice(600);
		request.setQuantity(1);
		OrderBean order = new OrderBean();
		// startPay copies this into the request's exOrderNo, and the success signature is computed
		// over it.
		order.setOrderNo(orderNo);
		PayUtil.startPay(this, request, order, this);
	}

	@Override
	public void callback(int code, OrderBean order) {
		// This stays null until the SDK calls back.
		payCode = code;
	}
}
