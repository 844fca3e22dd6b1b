/*
 * Stands between the caller and PayActivity. onCreate launches PayActivity once with the caller's
 * pay request. onActivityResult turns the result into a code for the callback taken from PayUtil,
 * then finishes. The order bean, the callback and the launched flag are static, so they outlast
 * this instance, and a second proxy created while a payment is open finishes at once. The back key
 * is swallowed, so the proxy ends only through a result or the duplicate-launch check.
 */
package com.mivivo.pay.api.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.mivivo.pay.api.android.statistics.AppInfo;
import com.mivivo.pay.api.android.statistics.ToolUtils;
import com.mivivo.pay.mobile.mlongsecservice.activity.PayActivity;
import com.mivivo.pay.mobile.mlongsecservice.activity.bean.OrderBean;
import com.mivivo.pay.mobile.mlongsecservice.callback.OnPayCallbackListener;
import com.mivivo.pay.mobile.mlongsecservice.utils.Logger;

import java.io.Serializable;

public class PayProxyActivity extends Activity {
	private static OrderBean orderBean;
	/**
	 * Set when PayActivity is started and cleared on any result, so only one payment runs at a
	 * time.
	 */
	private static boolean launched = false;
	private static OnPayCallbackListener<OrderBean> localCallback = null;
	private String orderNo;

	public void finish() {
		super.finish();
		Logger.log("PayProxyActivity", "finish()", "");
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.log("PayProxyActivity", "onActivityResult()", "");
		launched = false;
		// 200 is the request code startIntent uses. Results for other codes are ignored and leave
		// this activity open.
		if (requestCode == 200) {
			if (resultCode == RESULT_OK) {
				// A successful result without data is reported as code 0 with no signature check.
				if (data == null) {
					Logger.log("PayProxyActivity", "onActivityResult()",
							"Result = 0");
					localCallback.callback(0, orderBean);
					finish();
				} else {
					String signValue = data.getStringExtra("signvalue");// 获取签名
					String resultInfo = data.getStringExtra("resultinfo");// 获取结果信息
					Intent resultIntent = new Intent();
					resultIntent.putExtra("signvalue", signValue);
					resultIntent.putExtra("resultinfo", resultInfo);
					Logger.log("PayProxyActivity", "onActivityResult()",
							"signValue = " + signValue);
					Logger.log("PayProxyActivity", "onActivityResult()",
							"resultInfo = " + resultInfo);
					Logger.log("PayProxyActivity", "onActivityResult()",
							"Result = -1");
					// The returned signature is checked against the order number read in
					// startIntent. A valid sign gives code 0 and an invalid one gives code 1.
					if (PayUtil.isLegalSign(signValue,
							orderNo, PayProxyActivity.this)) {
						Logger.log("PayProxyActivity", "localcallback",
								"PAY_OK = 0~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
						localCallback.callback(0, orderBean);
					} else {
						Logger.log("PayProxyActivity", "localcallback",
								"PAY_OK_SINGLEFAILE = 1~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
						localCallback.callback(1, orderBean);
					}
					finish();
				}
			} else {
				Logger.log("PayProxyActivity", "onActivityResult()",
						"resultCode = " + resultCode
								+ "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
				// Any result code other than RESULT_OK, a cancel included, is reported as 5123.
				localCallback.callback(5123, orderBean);
				finish();
			}
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.log("PayProxyActivity", "onConfigurationChanged()", "");
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log("PayProxyActivity", "onCreate()", "");
		Logger.log("PayProxyActivity", "onCreate()",
				"Service URL = http://stats.example/");
		// Only the first proxy starts PayActivity. Later ones finish at once until
		// onActivityResult clears the flag.
		if (!PayProxyActivity.launched) {
			PayProxyActivity.launched = true;
			startIntent();
		} else {
			Logger.log("PayProxyActivity", "onCreate()", "Frequent operation");
			finish();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		Logger.log("PayProxyActivity", "onDestroy()", "");
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consuming the back key keeps the user on the proxy until PayActivity returns.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onPause() {
		super.onPause();
		Logger.log("PayProxyActivity", "onPause()", "");
	}

	protected void onRestart() {
		super.onRestart();
		Logger.log("PayProxyActivity", "onRestart()", "");
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Logger.log("PayProxyActivity", "onRestoreInstanceState()", "");
	}

	protected void onResume() {
		super.onResume();
		Logger.log("PayProxyActivity", "onResume()", "");
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Logger.log("PayProxyActivity", "onSaveInstanceState()", "");
	}

	protected void onStart() {
		super.onStart();
		Logger.log("PayProxyActivity", "onStart()", "");
	}

	protected void onStop() {
		super.onStop();
		Logger.log("PayProxyActivity", "onStop()", "");
	}

	public void startIntent() {
		Logger.log("PayProxyActivity", "startIntent()", "");
		Intent intent = new Intent(this, PayActivity.class);
		Serializable payRequest = getIntent().getSerializableExtra(
				"pay_request");
		// The callback and order bean are copied into static fields so onActivityResult can reach
		// them. The orderBean extra must be present, since its order number is read at once.
		localCallback = PayUtil.localCallback;
		orderBean = (OrderBean) this.getIntent().getSerializableExtra(
				"orderBean");
		orderNo = orderBean.getOrderNo();
		intent.putExtra("pay_request", payRequest);
		// When the cached app_flag JSON is non-empty, its appuseseq value is forwarded to
		// PayActivity under the same key.
		String value_app = ToolUtils.readFileFromCache(this, "app_flag");
		if (!TextUtils.isEmpty(value_app)) {
			AppInfo appInfo = new AppInfo();
			appInfo.parseJson(value_app);
			String key = "appuseseq";
			String value = appInfo.appuseseq;
			intent.putExtra(key, value);// 将值存入intent
			Logger.logInfo("key: " + key + " value: " + value);
		}
		startActivityForResult(intent, 200);
	}
}
