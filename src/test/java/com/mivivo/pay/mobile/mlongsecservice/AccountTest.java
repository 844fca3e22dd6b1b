/*
 * Drives the account tab under Robolectric by clicking views looked up by resource name, then
 * checks toasts, dialogs, visibility and the requests the test server recorded. openAccount opens
 * the pay screen for player1 and switches tabs. The submit and openHistory helpers work the
 * password dialog and the history list, and each waits with settle until the asynchronous reply
 * reaches the UI. Server state, such as a password or consume records, is seeded before the screen
 * is used.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivivo.pay.PayTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account tab: password change, consumption history and help, from the buttons a user
 * presses.
 */
public class AccountTest extends PayTestBase {

	/**
	 * Showing the account view and hiding the pay view confirms that the tab click swapped the
	 * panels, not just added one.
	 */
	private void openAccount() {
		openPay("player1");
		view("pay_tab_account").performClick();
		assertTrue(view("pay_account_view").isShown());
		assertFalse(view("pay_view").isShown());
	}

	private void submit(View dialog, String oldPwd, String newPwd) {
		// The toast is cleared first so that settle's non-null check waits for the toast from this
		// submit, not one left from an earlier try.
		ShadowToast.reset();
		((EditText) dialog.findViewById(R.id.pay_old_pwd)).setText(oldPwd);
		((EditText) dialog.findViewById(R.id.pay_new_pwd)).setText(newPwd);
		dialog.findViewById(R.id.pay_pwd_submit).performClick();
		settle(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void passwordChange() throws Exception {
		server.setPassword("player1", "old-pass");
		openAccount();
		view("pay_account_pwd_modify").performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The root view of the submit button is the dialog's content, so submit can find both
		// password fields by id.
		View form = dialog.findViewById(R.id.pay_pwd_submit).getRootView();
		// The server answers ResultCode 1 when the old password does not match, so the fail toast
		// shows and the dialog stays open for another try.
		submit(form, "wrong", "new-pass");
		assertEquals(string("pay_account_pwd_modify_fail"), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertTrue(view("pay_account_pwd_modify").isShown());
		// With the stored password the change succeeds, the dialog closes and the modify entry is
		// hidden.
		submit(form, "old-pass", "new-pass");
		assertEquals(string("pay_account_pwd_modify_succ"), ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		assertFalse(view("pay_account_pwd_modify").isShown());
		// The server stores the new password from the last password-change request, and the Body
		// of that request carries it in plain form.
		assertEquals("new-pass", server.lastRequest(0x0119).getString("newPwd"));
	}

	private ListView openHistory() {
		view("pay_account_history").performClick();
		// The list view does not exist until the first page is shown, so the test waits for it
		// before returning it.
		settle(() -> view("pay_list") != null);
		return (ListView) view("pay_list");
	}

	@Test
	public void historyPagesOnScroll() throws Exception {
		// Twelve records with dates cycling 01 to 09, so i = 9 gives 2026-12-01 again; all amounts
		// are 600.
		for (int i = 0; i < 12; i++) {
			server.addRecord("2026-12-0" + (i % 9 + 1), "gold-" + i, 600);
		}
		openAccount();
		ListView list = openHistory();
		assertFalse(view("pay_account_menu").isShown());
		// The adapter holds one footer row besides the records, so a count of 11 means 10 of the
		// 12 records came on the first page.
		assertEquals(10, list.getAdapter().getCount() - 1);
		// Record 0 renders its amount of 600 as 6.0, one hundredth of the stored value.
		assertEquals(pay.getString(R.string.pay_consume_record, "2026-12-01", "gold-0", 6.0),
				((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		// Scrolled to the footer and settled: the next page joins the list.
		shadowOf(list).getOnScrollListener().onScroll(list, 1, 10, 11);
		// State 0 is SCROLL_STATE_IDLE. With the onScroll above, first row 1 plus 10 visible rows
		// equals the 11 total rows, so the footer is in view when scrolling stops, and that
		// requests the next page.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
		settle(() -> list.getAdapter().getCount() - 1 == 12);
		// The second page starts at offset 10, just after the rows already loaded.
		assertEquals(10, server.lastRequest(0x0115).getInt("offset"));
		view("pay_back_btn").performClick();
		// Back removes the history view from the container entirely and shows the menu again.
		assertEquals(0, ((ViewGroup) view("pay_account_container")).getChildCount());
		assertTrue(view("pay_account_menu").isShown());
	}

	@Test
	public void emptyHistoryOrNoNetwork() {
		openAccount();
		// No records were added, so the first page is empty and the empty-state text replaces the
		// list.
		openHistory();
		assertEquals(string("pay_no_consume_history"), ((TextView) view("pay_list_null")).getText().toString());
		assertTrue(view("pay_list_null").isShown());
		view("pay_back_btn").performClick();
		// A null active network makes the device look offline, so the next history click shows an
		// alert instead of loading.
		shadowOf((ConnectivityManager) pay.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		view("pay_account_history").performClick();
		assertEquals(string("pay_network_unconnent"),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void helpShowsAndGoesBack() {
		openAccount();
		view("pay_account_help").performClick();
		// Help replaces the menu in the same container, and back empties it just as it does for
		// history.
		assertEquals(string("pay_sys_help"), ((TextView) view("sys_help")).getText().toString());
		assertFalse(view("pay_account_menu").isShown());
		view("pay_back_btn").performClick();
		assertEquals(0, ((ViewGroup) view("pay_account_container")).getChildCount());
		assertTrue(view("pay_account_menu").isShown());
	}
}
