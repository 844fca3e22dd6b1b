package com.mivivo.pay.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.molon.gamesdk.SignIn;
import com.mivivo.pay.api.android.PayProxyActivity;
import com.mivivo.pay.mobile.mlongsecservice.SecContext;
import com.mivivo.pay.mobile.mlongsecservice.activity.PayActivity;
import com.mivivo.pay.stub.PayServerStub;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the example game under Robolectric, which plays Android's part: it starts the activities
 * that the SDK asks for, hands results back, and presses what a user would press.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(ExampleLauncher.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void payForOneItem() throws Exception {
		PayServerStub server = new PayServerStub();
		// Point the pay service at the stub before any request is made.
		SecContext.getInstance().setServiceUrl(server.getUrl());
		// Sign in before PayActivity starts, since its onCreate calls SignIn.checkUser.
		SignIn.signIn("player1");
		// setup() runs onCreate, and with it PayConnect.init, which buy depends on.
		ExampleGame game = Robolectric.buildActivity(ExampleGame.class).setup().get();
		game.buy("order-1");
		PayActivity pay = startPayActivity(game);
		press(awaitDialog(), AlertDialog.BUTTON_POSITIVE); // the pay tip
		press(awaitDialog(), AlertDialog.BUTTON_POSITIVE); // the failure dialog: not paid
		// This waits for PayActivity to finish, then hands its result to the proxy.
		finishPay(pay);
		System.out.println("callback code: " + game.payCode);
		System.out.println("pay service received: " + server.requests);
		System.out.println("statistics received: " + server.events + " " + server.transactions);
		server.stop();
	}

	/** Starts PayProxyActivity as the game asked, and the PayActivity it asks for in turn. */
	public static PayActivity startPayActivity(Activity game) {
		// startPay used startActivity, so the proxy's intent is the next started activity.
		Intent proxyIntent = shadowOf(game).getNextStartedActivity();
		proxy = Robolectric.buildActivity(PayProxyActivity.class, proxyIntent).setup().get();
		// The proxy uses startActivityForResult. It and payIntent are kept so finishPay can return
		// the result to it.
		payIntent = shadowOf(proxy).getNextStartedActivityForResult();
		return Robolectric.buildActivity(PayActivity.class, payIntent.intent).setup().get();
	}

	/** Once PayActivity has finished, hands its result to PayProxyActivity. */
	public static void finishPay(PayActivity pay) {
		// endPay calls setResult before finish, so once the activity is finishing its result code
		// and intent are set.
		settle(pay::isFinishing);
		shadowOf(proxy).receiveResult(payIntent.intent, shadowOf(pay).getResultCode(),
				shadowOf(pay).getResultIntent());
	}

	/** Runs the main looper until the condition holds, while replies arrive from the network. */
	public static void settle(BooleanSupplier condition) {
		// The deadline is 10 seconds from now.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// idle runs only what is already queued. The sleep below lets replies from other
			// threads post their work before the next pass.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// This is checked after the condition, so a condition already met never times out.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a dialog other than a progress to show, and returns it. */
	public static Dialog awaitDialog() {
		settle(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Excluding lastDialog makes two successive calls return two different dialogs.
			// ProgressDialogs are skipped so that only a dialog awaiting a press is returned.
			return d != null && d.isShowing() && !(d instanceof ProgressDialog) && d != lastDialog;
		});
		lastDialog = ShadowDialog.getLatestDialog();
		return lastDialog;
	}

	public static void press(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		// Run the click's posted work before the caller's next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static PayProxyActivity proxy;
	private static IntentForResult payIntent;
	private static Dialog lastDialog;
}
