/*
 * Runs one payment screen. onCreate reads the PayRequest from the launching intent, builds
 * PayPanel and starts a user check whose callback continues toward pricing. startCharge sends a
 * ConsumeRequest, and queryPayResult queries with the stored transId and payQueryCallback.
 * Success, failure and cancel all end in endPay, which fills the transaction info, reports it and
 * finishes with a result. A success result carries a signature over the external order number and
 * app key that PayUtil.isLegalSign can check.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.molon.gamesdk.SignIn;
import com.mivivo.pay.api.android.PayRequest;
import com.mivivo.pay.api.android.PayUtil;
import com.mivivo.pay.mobile.mlongsecservice.PayPanel;
import com.mivivo.pay.mobile.mlongsecservice.SecContext;
import com.mivivo.pay.mobile.mlongsecservice.service.PayService;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.mlongsecservice.utils.SessionManager;
import com.mivivo.pay.mobile.mlongsecservice.utils.SharedPrefs;
import com.mivivo.pay.mobile.protocol.request.ConsumeRequest;
import com.mivivo.pay.mobile.protocol.request.PricingRequest;
import com.mivivo.pay.mobile.protocol.request.ResultQueryRequest;
import com.mivivo.pay.statistics.TransactionInfo;
import com.mivivo.pay.statistics.TransactionReporter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付页面: 检查用户, 确定计费点, 提示后扣费, 查询结果并返回给PayProxyActivity
 */
public class PayActivity extends Activity {

	/** 服务器答复余额不足的结果码 */
	static final int BALANCE_SHORT = 2001;

	/** 卡密的DES密钥 */
	public static String desKey = null;
	/**
	 * Static, so it outlives this activity; sendLocalRequest sends it as the user id, and
	 * startCharge saves it under username in config.
	 */
	public static String userName = null;

	SharedPrefs feeCache;
	/**
	 * config keeps the last username, which onCreate reads with an empty default when the user
	 * check starts.
	 */
	SharedPrefs config;
	String appId;
	int feeId;
	int feeMode;
	int remainingTimes;
	String feeInfo;
	int checkTimes;
	/**
	 * Starts at 5 for each new activity instance.
	 */
	int queryRetryCount = 5;
	Handler handler;
	String transId;
	/**
	 * queryPayResult reuses this one callback object for every query, so it must be set before the
	 * first call.
	 */
	PayQueryCallback payQueryCallback;
	public PayPanel payPanel;
	private PayRequest payRequest;
	/**
	 * One instance per activity: startCharge sets begTime and endPay fills the rest before
	 * reporting.
	 */
	private final TransactionInfo transactionInfo = new TransactionInfo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra must be present, since every later step reads payRequest.
		payRequest = (PayRequest) getIntent().getSerializableExtra("pay_request");
		feeCache = new SharedPrefs(this, "pay_fee_cache");
		config = new SharedPrefs(this, "pay_config");
		appId = SecContext.getInstance().getAppId();
		// The game's charge point becomes the fee id for both pricing and consumption.
		feeId = payRequest.getChargePoint();
		// 卡密用应用密钥加密
		desKey = payRequest.getAppKey();
		handler = new PayHandler(this);
		payPanel = new PayPanel(this, payRequest);
		setContentView(payPanel.view);
		// The stored username goes to the check callback; it is empty on first use.
		SignIn.checkUser(new LocalPricingCallback(this, config.getString(
				"username", "")));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 1001, the pay tip, is built here; other ids go to the default handling.
		if (id != 1001) {
			return super.onCreateDialog(id);
		}
		// The never-tip checkbox is the dialog's view and is handed to the listener shared by both
		// buttons.
		CheckBox noTip = new CheckBox(this);
		noTip.setText(ResourceUtil.getResourceId(this, "string", "pay_tip_never"));
		PayTipListener listener = new PayTipListener(this, noTip);
		// The Activity keeps dialogs built by onCreateDialog, so feeInfo is read when the dialog
		// is first built. Because the dialog is not cancelable, only its two buttons close it.
		return new AlertDialog.Builder(this)
				.setTitle(ResourceUtil.getResourceId(this, "string", "pay_client_title"))
				.setIcon(ResourceUtil.getResourceId(this, "drawable", "pay_title_icon"))
				.setMessage(getString(ResourceUtil.getResourceId(this, "string",
						"pay_tip_msg"), feeInfo))
				.setView(noTip)
				.setCancelable(false)
				.setPositiveButton(ResourceUtil.getResourceId(this, "string", "pay_btn_sure"),
						listener)
				.setNegativeButton(
						ResourceUtil.getResourceId(this, "string", "pay_btn_cancel"),
						listener).create();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and treated as cancel, so the activity finishes with RESULT_CANCELED
		// and result 2 instead of running the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancelPay();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 当前登录用户
	 */
	public SessionManager getPayInfo() {
		SessionManager session = SessionManager.getInstance();
		// Loads the session only when no user id is held yet; the singleton is returned either
		// way.
		if (session.getUserId() == null) {
			session.init(this);
		}
		return session;
	}

	/**
	 * 向服务器查询计费点, 结果写入本地缓存
	 */
	void sendLocalRequest() {
		PricingRequest request = new PricingRequest();
		request.appId = appId;
		request.feeId = feeId;
		// Pricing sends the static userName as the user id, while startCharge sends the session's
		// user id.
		request.userId = userName;
		request.price = payRequest.getPrice();
		PayService.getInstance().query(this, request, new PricingCallback(this,
				ResourceUtil.getResourceId(this, "string", "pay_pricing")));
	}

	/**
	 * 下单扣费, 成功后查询支付结果
	 */
	public void startCharge(int payType) {
		// userName is saved before charging, so it is offered on the next check even if this
		// charge fails.
		config.putString("username", userName);
		transactionInfo.begTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());
		ConsumeRequest request = new ConsumeRequest();
		request.appId = appId;
		request.feeId = feeId;
		request.userId = getPayInfo().getUserId();
		request.waresId = payRequest.getWaresid();
		request.price = payRequest.getPrice();
		request.quantity = payRequest.getQuantity();
		request.exOrderNo = payRequest.getExOrderNo();
		// appuseseq comes from the intent that started this activity and is null if absent.
		request.appUseSeq = getIntent().getStringExtra("appuseseq");
		request.payType = payType;
		PayService.getInstance().query(this, request, new PayOrderCallback(this,
				ResourceUtil.getResourceId(this, "string", "pay_charging")));
	}

	void queryPayResult() {
		ResultQueryRequest request = new ResultQueryRequest();
		request.transId = transId;
		// Uses the stored transId, so it only makes sense once a charge has produced one.
		PayService.getInstance().query(this, request, payQueryCallback);
	}

	void onPaySuccess() {
		Intent data = new Intent();
		// Same MD5 as PayUtil.sign; isLegalSign checks it against the app key of the launching
		// request.
		data.putExtra("signvalue",
				PayUtil.sign(payRequest.getExOrderNo(), payRequest.getAppKey()));
		data.putExtra("resultinfo", transId);
		// The reported result strings are 0 for success, 1 for failure and 2 for cancel.
		endPay(RESULT_OK, data, "0");
	}

	void onPayFailed() {
		endPay(RESULT_CANCELED, null, "1");
	}

	public void cancelPay() {
		endPay(RESULT_CANCELED, null, "2");
	}

	/**
	 * 上报交易信息(已开始扣费时), 返回结果
	 */
	private void endPay(int resultCode, Intent data, String result) {
		transactionInfo.result = result;
		// transId is still null when the user cancels before any charge has produced one.
		transactionInfo.transId = transId;
		transactionInfo.waresId = payRequest.getWaresid();
		transactionInfo.appUseSeq = getIntent().getStringExtra("appuseseq");
		transactionInfo.money = payRequest.getPrice();
		transactionInfo.chargePoint = feeId;
		transactionInfo.feeType = feeMode;
		TransactionReporter.fillTransactionInfo(this, transactionInfo);
		// setResult must come before finish for the result to reach the calling activity.
		setResult(resultCode, data);
		finish();
	}
}
