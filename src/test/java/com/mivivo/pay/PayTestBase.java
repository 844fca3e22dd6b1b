package com.mivivo.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;

import com.molon.gamesdk.SignIn;
import com.mivivo.pay.example.ExampleGame;
import com.mivivo.pay.example.ExampleLauncher;
import com.mivivo.pay.mobile.mlongsecservice.SecContext;
import com.mivivo.pay.mobile.mlongsecservice.activity.PayActivity;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.stub.PayServerStub;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the stand-in service for each test and drives the SDK as the example game does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PayTestBase {

	protected PayServerStub server;
	protected ExampleGame game;
	protected PayActivity pay;

	@Before
	public void startServer() throws Exception {
		server = new PayServerStub();
		// Each test points the SDK at a fresh stub before anything is launched.
		SecContext.getInstance().setServiceUrl(server.getUrl());
	}

	/** A pay left open is cancelled, so that the next test can launch one. */
	@After
	public void stopServer() {
		if (pay != null && !pay.isFinishing()) {
			pay.cancelPay();
			ExampleLauncher.finishPay(pay);
		}
		// Stopped last, after any open pay screen is closed.
		server.stop();
	}

	/** The game inits and buys one item as user; returns the PayActivity that opens. */
	protected PayActivity openPay(String user) {
		SignIn.signIn(user);
		game = Robolectric.buildActivity(ExampleGame.class).setup().get();
		game.buy("order-1");
		pay = ExampleLauncher.startPayActivity(game);
		return pay;
	}

	/** Opens the pay screen and confirms the pay tip with the balance short: the top-up shows. */
	protected void openTopUp() {
		// Set before opening, so the order reply carries the short-balance code.
		server.setNextPayCode(PayServerStub.BALANCE_SHORT);
		openPay("player1");
		ExampleLauncher.press(ExampleLauncher.awaitDialog(), Dialog.BUTTON_POSITIVE);
		// Waits on a condition, not a fixed time, because replies arrive from a background thread.
		settle(() -> view("pay_charge_view").isShown());
	}

	protected View view(String name) {
		return pay.findViewById(ResourceUtil.getResourceId(pay, "id", name));
	}

	protected String string(String name) {
		return pay.getString(ResourceUtil.getResourceId(pay, "string", name));
	}

	protected static void settle(BooleanSupplier condition) {
		ExampleLauncher.settle(condition);
	}

	/** Lets the fake clock run, e.g. past a 3 s poll delay. */
	protected static void wait(int seconds) {
		// Advances only the main looper's clock; request threads run in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Waits until no request is in flight, i.e. no progress shows. */
	protected static void settleProgress() {
		// Also true before any dialog exists, because getLatestDialog is then null.
		settle(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
				|| !ShadowDialog.getLatestDialog().isShowing());
	}
}
