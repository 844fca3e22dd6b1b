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
	private static OrderBean orderbean;
	private static boolean launched = false;
	private static OnPayCallbackListener<OrderBean> localcallback = null;
	private String order_no;

	public void finish() {
		super.finish();
		Logger.log("PayProxyActivity", "finish()", "");
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent vObject) {
		super.onActivityResult(requestCode, resultCode, vObject);
		Logger.log("PayProxyActivity", "onActivityResult()", "");
		launched = false;
		if (requestCode == 200) {
			if (resultCode == RESULT_OK) {
				if (vObject == null) {
					Logger.log("PayProxyActivity", "onActivityResult()",
							"Result = 0");
					this.localcallback.callback(0, orderbean);
					finish();
				} else {
					String signValue = vObject.getStringExtra("signvalue");// 获取签名
					String resultInfo = vObject.getStringExtra("resultinfo");// 获取结果信息
					Intent resultIntent = new Intent();
					resultIntent.putExtra("signvalue", signValue);
					resultIntent.putExtra("resultinfo", resultInfo);
					Logger.log("PayProxyActivity", "onActivityResult()",
							"signValue = " + signValue);
					Logger.log("PayProxyActivity", "onActivityResult()",
							"resultInfo = " + resultInfo);
					Logger.log("PayProxyActivity", "onActivityResult()",
							"Result = -1");
					if (PayUtil.isLegalSign(signValue,
							order_no, PayProxyActivity.this)) {
						Logger.log("PayProxyActivity", "localcallback",
								"PAY_OK = 0~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
						this.localcallback.callback(0, orderbean);
					} else {
						Logger.log("PayProxyActivity", "localcallback",
								"PAY_OK_SINGLEFAILE = 1~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
						this.localcallback.callback(1, orderbean);
					}
					finish();
				}
			} else {
				Logger.log("PayProxyActivity", "onActivityResult()",
						"resultCode = " + resultCode
								+ "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
				this.localcallback.callback(5123, orderbean);
				finish();
			}
		}
	}

	public void onConfigurationChanged(Configuration paramConfiguration) {
		super.onConfigurationChanged(paramConfiguration);
		Logger.log("PayProxyActivity", "onConfigurationChanged()", "");
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		Logger.log("PayProxyActivity", "onCreate()", "");
		Logger.log("PayProxyActivity", "onCreate()",
				"Service URL = http://stats.example/");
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

	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	protected void onPause() {
		super.onPause();
		Logger.log("PayProxyActivity", "onPause()", "");
	}

	protected void onRestart() {
		super.onRestart();
		Logger.log("PayProxyActivity", "onRestart()", "");
	}

	protected void onRestoreInstanceState(Bundle paramBundle) {
		super.onRestoreInstanceState(paramBundle);
		Logger.log("PayProxyActivity", "onRestoreInstanceState()", "");
	}

	protected void onResume() {
		super.onResume();
		Logger.log("PayProxyActivity", "onResume()", "");
	}

	protected void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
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
		Intent vIntent = new Intent(this, PayActivity.class);
		Serializable payRequest = getIntent().getSerializableExtra(
				"pay_request");
		localcallback = PayUtil.localCallback;
		orderbean = (OrderBean) this.getIntent().getSerializableExtra(
				"orderBean");
		order_no = orderbean.getOrderNo();
		vIntent.putExtra("pay_request", payRequest);
		String value_app = ToolUtils.readFileFromCache(this, "app_flag");
		if (!TextUtils.isEmpty(value_app)) {
			AppInfo appInfo = new AppInfo();
			appInfo.parseJson(value_app);
			String key = "appuseseq";
			String value = appInfo.appuseseq;
			vIntent.putExtra(key, value);// 将值存入intent
			Logger.logInfo("key: " + key + " value: " + value);
		}
		startActivityForResult(vIntent, 200);
	}
}
