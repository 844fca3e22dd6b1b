/*
 * Robolectric tests of the payment flow as a game sees it, run against the stub server set up in
 * PayTestBase. They check the callback codes: 0 for a paid item, 5123 for an unpaid one shown in a
 * "not paid" dialog, and 1 for a result signed with another key. Other checks confirm that init
 * with an empty app id shows an error and blocks startPay. They also confirm that each init writes
 * new app_flag content, which the pay Intent carries together with the game's order number.
 */
package com.mivivo.pay.api.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.mivivo.pay.PayTestBase;
import com.mivivo.pay.api.android.statistics.ToolUtils;
import com.mivivo.pay.example.ExampleGame;
import com.mivivo.pay.example.ExampleLauncher;
import com.mivivo.pay.mobile.mlongsecservice.SecContext;
import com.mivivo.pay.mobile.mlongsecservice.activity.bean.OrderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

public class PayFlowTest extends PayTestBase {

	@Test
	public void paidItemCallsBackZero() {
		// With the stub set to answer 0, confirming the tip dialog leads to callback code 0 once
		// the pay screen finishes.
		server.setNextResults(0);
		openPay("player1");
		ExampleLauncher.press(ExampleLauncher.awaitDialog(), AlertDialog.BUTTON_POSITIVE);
		ExampleLauncher.finishPay(pay);
		assertEquals(Integer.valueOf(0), game.payCode);
	}

	@Test
	public void unpaidItemCallsBack5123() {
		// No results are set on the stub here, so after the tip is confirmed a "not paid" dialog
		// appears and the game gets 5123.
		openPay("player1");
		ExampleLauncher.press(ExampleLauncher.awaitDialog(), AlertDialog.BUTTON_POSITIVE);
		AlertDialog failure = (AlertDialog) ExampleLauncher.awaitDialog();
		assertEquals("not paid", shadowOf(failure).getMessage().toString());
		ExampleLauncher.press(failure, AlertDialog.BUTTON_POSITIVE);
		ExampleLauncher.finishPay(pay);
		assertEquals(Integer.valueOf(5123), game.payCode);
	}

	@Test
	public void initWithoutAppIdRefusesToPay() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PayConnect.getInstance(activity).init("");
		// The empty app id leaves CALL_FLAG at 1. After the neutral button closes the error,
		// startPay launches no activity.
		assertEquals(1, PayConnect.CALL_FLAG);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(com.mivivo.pay.mobile.mlongsecservice.R.string.pay_no_waresid),
				shadowOf(dialog).getMessage().toString());
		ExampleLauncher.press(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
		PayUtil.startPay(activity, new PayRequest(), new OrderBean(), (code, data) -> { });
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void initRegistersEachUseOfTheApp() {
		game = Robolectric.buildActivity(ExampleGame.class).setup().get();
		// Building the game runs its init, which leaves CALL_FLAG at 2 and the game's app id in
		// SecContext.
		assertEquals(2, PayConnect.CALL_FLAG);
		assertEquals(ExampleGame.APP_ID, SecContext.getInstance().getAppId());
		String first = ToolUtils.readFileFromCache(game, "app_flag");
		PayConnect.getInstance(game).init(ExampleGame.APP_ID);
		String second = ToolUtils.readFileFromCache(game, "app_flag");
		// A second init rewrites the cached app_flag, so its content differs from the first.
		assertNotEquals(first, second);
		game.buy("order-2");
		Intent proxyIntent = shadowOf(game).getNextStartedActivity();
		PayProxyActivity proxy = Robolectric.buildActivity(PayProxyActivity.class, proxyIntent).setup().get();
		// The proxy starts the pay screen for a result with request code 200, passing an app use
		// sequence and the PayRequest holding the game's order number.
		IntentForResult payIntent = shadowOf(proxy).getNextStartedActivityForResult();
		assertEquals(200, payIntent.requestCode);
		assertTrue(second.contains(payIntent.intent.getStringExtra("appuseseq")));
		assertEquals("order-2", ((PayRequest) payIntent.intent.getSerializableExtra("pay_request")).getExOrderNo());

		// A second launch while one runs finishes at once.
		assertTrue(Robolectric.buildActivity(PayProxyActivity.class, proxyIntent).setup().get().isFinishing());

		// A result whose sign was not made with the app key for this order calls back 1.
		Intent forged = new Intent().putExtra("signvalue", PayUtil.sign("order-2", "other-key"));
		// Feeding the result signed with the other key back through the proxy makes the game
		// receive code 1.
		shadowOf(proxy).receiveResult(payIntent.intent, Activity.RESULT_OK, forged);
		assertEquals(Integer.valueOf(1), game.payCode);
	}
}
