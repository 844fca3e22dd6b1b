/*
 * Recording overrides each outcome of PayActivity so that it only stores a tag in path. A test can
 * then call a callback directly and read which branch ran, with no network or screen flow.
 * openRecordingPay initialises with app id 300001 and charge point 7, which is where the fee cache
 * key comes from. The pricing tests give LocalPricingCallback a cached entry and a user.
 * payResultBranches gives PayQueryCallback parsed replies and moves the main looper clock forward
 * to watch the retries.
 */
package com.mivivo.pay.mobile.mlongsecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.molon.gamesdk.SignIn;
import com.mivivo.pay.PayTestBase;
import com.mivivo.pay.api.android.PayConnect;
import com.mivivo.pay.api.android.PayRequest;
import com.mivivo.pay.example.ExampleLauncher;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.mlongsecservice.utils.SessionManager;
import com.mivivo.pay.mobile.mlongsecservice.utils.StringUtil;
import com.mivivo.pay.mobile.response.ResultResponse;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The local pricing rules and the payment-result branches, on a PayActivity that records which
 * way it was sent instead of going to the network.
 */
public class PayActivityRulesTest extends PayTestBase {

	/**
	 * Each override replaces the real action with a tag, so the later test steps never start a
	 * request or leave the activity.
	 */
	public static class Recording extends PayActivity {
		String path;

		@Override
		void sendLocalRequest() {
			path = "server";
		}

		@Override
		public void startCharge(int payType) {
			path = "local";
		}

		@Override
		void queryPayResult() {
			path = "query";
		}

		@Override
		void onPaySuccess() {
			path = "success";
		}

		@Override
		void onPayFailed() {
			path = "failed";
		}

		@Override
		public void cancelPay() {
			path = "cancel";
		}
	}

	/**
	 * The app id and charge point set up in openRecordingPay, joined by '|'.
	 */
	private static final String KEY = "300001|7";
	private Recording pay;

	@Before
	public void openRecordingPay() {
		// A null name means SignIn.checkUser calls back no one, so only the direct onUserCheck
		// calls in these tests take effect.
		SignIn.signIn(null);
		PayConnect.getInstance(Robolectric.buildActivity(Activity.class).setup().get()).init("300001");
		PayRequest request = new PayRequest();
		request.setChargePoint(7);
		pay = Robolectric.buildActivity(Recording.class,
				new Intent().putExtra("pay_request", request)).setup().get();
		pay.config.putBoolean("tip", true);
	}

	/**
	 * Clears path, stores the entry under KEY, then runs the user check directly, so the returned
	 * tag comes from this entry alone.
	 */
	private String check(String user, String entry) {
		pay.path = null;
		pay.feeCache.putString(KEY, entry);
		new LocalPricingCallback(pay, "player1").onUserCheck(user);
		return pay.path;
	}

	@Test
	public void cachedFeeModes() {
		String hour = StringUtil.getCurrentHour();
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// Fields are mode, remaining, fee, local uses and time stamp. With mode 100, 3 remaining
		// and the current hour, the fee is used locally, and the entry is rewritten with remaining
		// 3 → 2 and local uses 0 → 1.
		assertEquals("local", check("player1", "100|3|6.0|0|" + hour));
		assertEquals("100|2|6.0|1|" + hour, pay.feeCache.getString(KEY, ""));
		// Mode 100 with no remaining uses has to ask the server.
		assertEquals("server", check("player1", "100|0|6.0|0|" + hour));
		// Mode 6 is decided only by the remaining count here: 1 goes local and 0 goes to the
		// server.
		assertEquals("local", check("player1", "6|1|6.0|0|" + hour));
		assertEquals("server", check("player1", "6|0|6.0|0|" + hour));
		// Mode 3 stays local for a stamp of today's date, while mode 1 with an old date goes to
		// the server.
		assertEquals("local", check("player1", "3|0|6.0|0|" + today));
		assertEquals("server", check("player1", "1|0|6.0|0|20000101"));
		// Mode 101 is bound to the hour: the current hour goes local, and today's date with a
		// different hour, 99, goes to the server.
		assertEquals("local", check("player1", "101|0|6.0|0|" + hour));
		assertEquals("server", check("player1", "101|0|6.0|0|" + today + "99"));
		// Mode 5 goes local even with 9 local uses and an old date, and its entry is left
		// unchanged.
		assertEquals("local", check("player1", "5|0|6.0|9|20000101"));
		assertEquals("5|0|6.0|9|20000101", pay.feeCache.getString(KEY, ""));
		// Mode 0 goes to the server even with 5 remaining uses.
		assertEquals("server", check("player1", "0|5|6.0|0|" + hour));
		// At most MaxLocCheck local uses, 5 unless the config says otherwise.
		assertEquals("server", check("player1", "100|3|6.0|5|" + hour));
		// With MaxLocCheck set to 2, a count of 2 reaches the limit, while a count of 1 still goes
		// local.
		pay.config.putString("MaxLocCheck", "2");
		assertEquals("server", check("player1", "100|3|6.0|2|" + hour));
		assertEquals("local", check("player1", "100|3|6.0|1|" + hour));
	}

	@Test
	public void badEntryOrOtherUserAsksTheServer() {
		// An entry with only three of the five fields goes to the server.
		assertEquals("server", check("player1", "100|3|6.0"));
		assertEquals("server", check("player1", pay.feeCache.getString(KEY, "")));
		// A different user than the one the callback was built with goes to the server, empties
		// the cached entry and becomes the session's user.
		assertEquals("server", check("player2", "100|3|6.0|0|" + StringUtil.getCurrentHour()));
		assertEquals("", pay.feeCache.getString(KEY, ""));
		assertEquals("player2", SessionManager.getInstance().getUserId());
	}

	/**
	 * Idling the main looper runs the UI work the callback posts, so dialogs and path are in place
	 * before the asserts.
	 */
	private void reply(PayQueryCallback callback, String json) {
		ResultResponse response = new ResultResponse();
		response.parseReply(json);
		callback.onQueryResult(response);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * A ResultCode 0 reply whose Body.Result is the given value, with ErrorMsg "declined" for the
	 * branch that shows it.
	 */
	private static String result(int result) {
		return "{\"ResultCode\":0,\"ErrorMsg\":\"declined\",\"Body\":{\"Result\":" + result + "}}";
	}

	@Test
	public void payResultBranches() {
		PayQueryCallback callback = new PayQueryCallback(pay, pay, 0);
		reply(callback, result(0));
		assertEquals("success", pay.path);

		// Pending: one retry spent, polled again after 3 s.
		pay.path = null;
		pay.queryRetryCount = 5;
		// Result 99 means pending: the retry count drops from 5 to 4 and nothing runs until the
		// 3-second poll.
		reply(callback, result(99));
		assertEquals(4, pay.queryRetryCount);
		assertNull(pay.path);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("query", pay.path);

		// Pending with no retries left: the timeout dialog; confirm refills and polls.
		pay.path = null;
		pay.queryRetryCount = 0;
		// Pending with 0 retries shows the timeout dialog; its positive button restores 5 retries
		// and polls again after 3 s.
		reply(callback, result(99));
		AlertDialog timeout = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(pay.getString(ResourceUtil.getResourceId(pay, "string", "pay_query_payresult_time_out")),
				shadowOf(timeout).getMessage().toString());
		ExampleLauncher.press(timeout, AlertDialog.BUTTON_POSITIVE);
		assertEquals(5, pay.queryRetryCount);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("query", pay.path);
		pay.queryRetryCount = 0;
		reply(callback, result(99));
		// The negative button of the same timeout dialog cancels the payment.
		ExampleLauncher.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("cancel", pay.path);

		// No reply and an unreadable reply share the same budget.
		pay.path = null;
		pay.queryRetryCount = 1;
		// A null reply uses the same retry count: 1 drops to 0 and a poll follows after 3 s.
		reply(callback, null);
		assertEquals(0, pay.queryRetryCount);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("query", pay.path);
		pay.path = null;
		// With no retries left, a reply that is not JSON shows an error dialog, and its negative
		// button only closes it without taking any branch.
		reply(callback, "<html>");
		AlertDialog errors = ShadowAlertDialog.getLatestAlertDialog();
		ExampleLauncher.press(errors, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(errors.isShowing());
		assertNull(pay.path);

		// Declined: the server's message, then failure.
		pay.path = null;
		// Result 1 shows the server's ErrorMsg, and confirming it takes the failure branch.
		reply(callback, result(1));
		AlertDialog declined = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("declined", shadowOf(declined).getMessage().toString());
		ExampleLauncher.press(declined, AlertDialog.BUTTON_POSITIVE);
		assertEquals("failed", pay.path);

		// Any other code fails at once.
		pay.path = null;
		// A non-zero ResultCode goes straight to failure with no dialog.
		reply(callback, "{\"ResultCode\":7}");
		assertEquals("failed", pay.path);
	}
}
