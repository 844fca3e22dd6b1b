/*
 * Runs one transaction upload off the calling thread. It serializes the record and posts it,
 * logging JSON errors and ignoring the returned status.
 */
package com.mivivo.pay.statistics;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传交易数据的线程.
 */
final class TransactionUploadThread extends Thread {

	final TransactionInfo transactionInfo;
	final Activity activity;

	TransactionUploadThread(TransactionInfo transactionInfo, Activity activity) {
		super();
		this.transactionInfo = transactionInfo;
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			JSONObject json = this.transactionInfo.toJson();
			TransactionReporter.postTransactionInfo(json);
		} catch (JSONException e) {
			StatLog.log(e.toString());
		}
	}
}
