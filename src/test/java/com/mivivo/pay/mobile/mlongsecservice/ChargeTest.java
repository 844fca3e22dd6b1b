/*
 * Drives each top-up panel of the pay screen by typing into fields and clicking views by resource
 * name, then waits for the result page and checks the request bodies the server recorded under
 * each command id. The successful paths queue paid results with setNextResults before submitting,
 * because without them every result query is answered as unpaid. Card passwords must match
 * DesProxy.encrypt under the example app key. Amounts sent to the server are one hundred times the
 * chosen value. The last two tests cover the input checks done before any request and the total
 * computed by AmountSelectListener.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivivo.pay.PayTestBase;
import com.mivivo.pay.example.ExampleGame;
import com.mivivo.pay.example.ExampleLauncher;
import com.mivivo.pay.mobile.mlongsecservice.utils.DesProxy;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each top-up from the button a user presses to its result page, against the stand-in.
 */
public class ChargeTest extends PayTestBase {

	private void type(String name, String text) {
		((EditText) view(name)).setText(text);
	}

	private void click(String name) {
		view(name).performClick();
	}

	/**
	 * The exit button shows only on the result page, so waiting for it means the charge has
	 * finished and the title holds its outcome.
	 */
	private String resultTitle() {
		settle(() -> view("view_exitbtn") != null && view("view_exitbtn").isShown());
		return ((TextView) view("title")).getText().toString();
	}

	@Test
	public void rechargeCardTopUpThenChargesAgain() throws Exception {
		openTopUp();
		click("pay_vcoin_card");
		assertTrue(view("pay_card_panel").isShown());
		((Spinner) view("pay_card_amount")).setSelection(1);
		((Spinner) view("pay_card_value")).setSelection(1);
		type("pay_card_no", "1234567890");
		type("pay_card_pwd", "87654321");
		// Two paid results are queued, so both the top-up and the item charge that follows it read
		// as paid.
		server.setNextResults(0, 0);
		click("pay_card_submit");
		assertEquals(string("pay_charge_succ"), resultTitle());
		JSONObject order = server.lastRequest(0x0111);
		// Spinner index 1 picks a value of 20, which goes out as 2000 in the order amount, while
		// the charge request also carries the face value 20 as cardValue.
		assertEquals(2000, order.getInt("amount"));
		assertEquals("player1", order.getString("userId"));
		JSONObject charge = server.lastRequest(0x0112);
		assertEquals(DesProxy.encrypt("87654321", ExampleGame.APP_KEY), charge.getString("cardPwd"));
		assertEquals(20, charge.getInt("cardValue"));
		assertEquals(2000, charge.getInt("payAmount"));
		// Back from the result page: the pay screen, and the item is charged again.
		click("view_exitbtn");
		assertTrue(view("pay_view").isShown());
		ExampleLauncher.finishPay(pay);
		// After the repeated item charge succeeds, finishing the pay screen reports code 0 to the
		// game.
		assertEquals(Integer.valueOf(0), game.payCode);
	}

	@Test
	public void shenzhoufuTopUpShowsTheFailure() throws Exception {
		openTopUp();
		click("pay_vcoin_szf");
		((Spinner) view("pay_szf_type")).setSelection(2);
		type("pay_szf_no", "1111222233334444");
		type("pay_szf_pwd", "5555666677778888");
		// Nothing is queued, so the result query gets Result 1 with ErrorMsg "not paid", which
		// becomes the failure title and the detail text.
		click("pay_szf_submit");
		assertEquals(string("pay_charge_fail"), resultTitle());
		assertEquals("not paid", ((TextView) view("detail")).getText().toString());
		JSONObject charge = server.lastRequest(0x0113);
		// cardType is the selected spinner index, and cardValue is 10 because this test selects no
		// amount.
		assertEquals(2, charge.getInt("cardType"));
		assertEquals(10, charge.getInt("cardValue"));
		assertEquals(DesProxy.encrypt("5555666677778888", ExampleGame.APP_KEY), charge.getString("cardPwd"));
		click("view_exitbtn");
		assertTrue(view("pay_view").isShown());
		// The server records exactly one pay order over the whole flow.
		assertEquals(1, server.requests.stream().filter(r -> r.optInt("CommandID") == 0x0117).count());
	}

	@Test
	public void pointCardTopUpAfterConfirming() throws Exception {
		openTopUp();
		click("pay_vcoin_dianka");
		((Spinner) view("pay_dianka_type")).setSelection(1);
		type("pay_dianka_no", "J0001");
		type("pay_dianka_pwd", "secret");
		type("pay_dianka_deno", "30");
		click("pay_dianka_submit");
		// The confirm button has no R field used here, so its id is looked up by name.
		View confirm = ShadowDialog.getLatestDialog().findViewById(
				pay.getResources().getIdentifier("pay_dialog_confirm", "id", pay.getPackageName()));
		// A denomination of 30 shows as a total of 300 units in the confirm dialog, and the order
		// and charge then carry 3000.
		assertEquals(pay.getString(R.string.pay_chargetotal, "300" + string("pay_vcoin_unit")),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pay_dialog_msg)).getText().toString());
		server.setNextResults(0);
		confirm.performClick();
		assertEquals(string("pay_charge_succ"), resultTitle());
		JSONObject charge = server.lastRequest(0x0114);
		// cardType goes out as the display name at the selected index, not as the index.
		assertEquals(pay.getResources().getStringArray(R.array.pay_dianka_names)[1], charge.getString("cardType"));
		assertEquals(3000, charge.getInt("orderAmount"));
		assertEquals(3000, server.lastRequest(0x0111).getInt("amount"));
	}

	@Test
	public void submitChecksAndClose() {
		openTopUp();
		// Each row holds a card number, a password and the expected toast: no number, numbers of 7
		// and 22 digits, a valid 8-digit number with no password, and a 7-character password.
		String[][] cardCases = { { "", "", "pay_pleast_input_id" }, { "1234567", "", "pay_error_cardno" },
				{ "1234567890123456789012", "", "pay_error_cardno" }, { "12345678", "", "pay_pleast_input_pwd" },
				{ "12345678", "1234567", "pay_error_cardpassword" } };
		for (String[] c : cardCases) {
			type("pay_card_no", c[0]);
			type("pay_card_pwd", c[1]);
			click("pay_card_submit");
			assertEquals(string(c[2]), ShadowToast.getTextOfLatestToast());
		}
		// Each row holds a number, a password, a denomination and the expected toast;
		// denominations 0 and 12345 are both rejected.
		String[][] denoCases = { { "J1", "", "5", "pay_pleast_input_pwd" }, { "", "p", "5", "pay_pleast_input_id" },
				{ "J1", "p", "0", "pay_input_correct_deno" }, { "J1", "p", "12345", "pay_input_correct_deno" } };
		for (String[] c : denoCases) {
			type("pay_dianka_no", c[0]);
			type("pay_dianka_pwd", c[1]);
			type("pay_dianka_deno", c[2]);
			click("pay_dianka_submit");
			assertEquals(string(c[3]), ShadowToast.getTextOfLatestToast());
		}
		// Every case stops at a toast before any top-up order reaches the server.
		assertEquals(0, server.requests.stream().filter(r -> r.optInt("CommandID") == 0x0111).count());
		click("pay_vcoin_card");
		click("pay_charge_close");
		assertTrue(view("pay_view").isShown());
		// Close returns to the pay view and leaves the card panel not visible.
		assertFalse(view("pay_card_panel").getVisibility() == View.VISIBLE);
	}

	@Test
	public void amountTotalWithRate() {
		openTopUp();
		// The listener writes its amount into the live fragment, so chargeAmount can be read back
		// from it.
		ChargeFragment fragment = pay.payPanel.chargeFragment;
		TextView total = new TextView(pay);
		ArrayList<String> amounts = new ArrayList<String>(Arrays.asList("10元", "25元"));
		// Position 1 picks "25元", so chargeAmount is 25 × 100 = 2500, and the total is 2500 / 10 =
		// 250.
		new AmountSelectListener(fragment, amounts, "2", 10f, "V币", total).onItemSelected(null, null, 1, 1);
		assertEquals(2500, fragment.chargeAmount);
		assertEquals(pay.getString(R.string.pay_chargetotal, "250V币"), total.getText().toString());
		// With rate 3, position 0 gives 1000 / 3 = 333.333…, which is shown to two decimals as
		// 333.33.
		new AmountSelectListener(fragment, amounts, "2", 3f, "V币", total).onItemSelected(null, null, 0, 0);
		assertEquals(pay.getString(R.string.pay_chargetotal, "333.33V币"), total.getText().toString());
	}
}
