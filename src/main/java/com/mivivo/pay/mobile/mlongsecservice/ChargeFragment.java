/*
 * Builds the top-up page inside the container it is given. It has a V-coin entry panel that opens
 * card, szf and dianka panels, plus a result panel. Each submit sends a ChargeCardRequest through
 * PayService with an amount in cents and a channel number, and a separate callback class handles
 * the reply. queryChargeResult and ChargeResultCallback poll for the outcome. showResult displays
 * it and, on back, returns to the pay tab and tells the given callback. Spinner selections are
 * stored in fields that the listeners read later.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivivo.pay.mobile.mlongsecservice.activity.PayActivity;
import com.mivivo.pay.mobile.mlongsecservice.activity.view.ResultView;
import com.mivivo.pay.mobile.mlongsecservice.callback.OnPayCallbackListener;
import com.mivivo.pay.mobile.mlongsecservice.service.PayService;
import com.mivivo.pay.mobile.mlongsecservice.ui.PayDialog;
import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.protocol.model.PayDetails;
import com.mivivo.pay.mobile.protocol.request.ChargeCardRequest;
import com.mivivo.pay.mobile.protocol.request.ResultQueryRequest;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 充值页面: V币充值入口, 充值卡, 神州付, 点卡充值和充值结果
 */
public final class ChargeFragment implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	/** 1元(100分)兑换10V币 */
	static final float RATE = 10f;
	/**
	 * Passed as a string, together with RATE, to the amount and denomination listeners.
	 */
	static final String DIGITS = "2";

	final PayActivity activity;
	final View view;
	int chargeAmount;
	String transId;
	int cardValue;
	/**
	 * Set by onItemSelected to the selected position of pay_card_type; cardValue holds the parsed
	 * item text of pay_card_value.
	 */
	int cardType;
	String cardTypeName;
	String cardTypeValue;
	int chargeCardType;
	String cardNo;
	String cardPwd;
	String cardDeno;
	/**
	 * PayPanel assigns itself here after this constructor returns, so it is null during
	 * construction.
	 */
	OnPayCallbackListener<String> resultCallback;
	final View vcoinPanel;
	final View szfPanel;
	final View diankaPanel;
	final View cardPanel;
	final ViewGroup resultPanel;
	final TextView titleView;
	final VCoinTabListener vcoinTab;
	/**
	 * Bound to the looper of the thread that builds the fragment; ChargeResultCallback posts its
	 * delayed re-queries here.
	 */
	final Handler handler = new Handler();

	ChargeFragment(PayActivity payActivity, ViewGroup container) {
		activity = payActivity;
		// With a non-null container the inflated layout is attached to it and the container is
		// returned, so find searches the whole container.
		view = View.inflate(activity,
				ResourceUtil.getResourceId(activity, "layout", "pay_charge"), container);
		String unit = activity.getString(ResourceUtil.getResourceId(activity, "string",
				"pay_vcoin_unit"));
		titleView = (TextView) find("pay_charge_title");
		vcoinPanel = find("pay_vcoin_panel");
		szfPanel = find("pay_szf_panel");
		diankaPanel = find("pay_dianka_panel");
		cardPanel = find("pay_card_panel");
		resultPanel = (ViewGroup) find("pay_result_panel");
		find("pay_charge_close").setOnClickListener(new StatCloseListener(this));
		vcoinTab = new VCoinTabListener(this);
		// The back buttons of the three sub-panels share one VCoinTabListener, which close and
		// showResult also call with a null view.
		for (String name : new String[] { "pay_card_back", "pay_szf_back",
				"pay_dianka_back" }) {
			find(name).setOnClickListener(vcoinTab);
		}
		for (String name : new String[] { "pay_vcoin_card", "pay_vcoin_szf",
				"pay_vcoin_dianka", "pay_szf_submit" }) {
			// These four ids are handled by onClick below, told apart by resource entry name.
			find(name).setOnClickListener(this);
		}

		// 充值卡: 卡类型, 面值, 充值金额
		setSpinner("pay_card_type", stringArray("pay_card_types")).setOnItemSelectedListener(this);
		// Both this spinner and the card type spinner report to onItemSelected, which tells them
		// apart by id name.
		setSpinner("pay_card_value", stringArray("pay_card_values")).setOnItemSelectedListener(this);
		ArrayList<String> amounts = stringArray("pay_card_amounts");
		// The amount spinner has its own listener, built with the same list that backs the
		// spinner, the rate, the unit text and the total label.
		setSpinner("pay_card_amount", amounts).setOnItemSelectedListener(
				new AmountSelectListener(this, amounts, DIGITS, RATE, unit,
						(TextView) find("pay_card_total")));
		// The card submit listener gets the number and password fields to read when pressed.
		find("pay_card_submit").setOnClickListener(
				new CardSubmitListener(this, (EditText) find("pay_card_no"),
						(EditText) find("pay_card_pwd")));

		// 神州付
		setSpinner("pay_szf_type", stringArray("pay_card_types"));
		// The szf spinners have no listeners; onClick reads their selection at submit time.
		setSpinner("pay_szf_value", stringArray("pay_card_values"));

		// 点卡
		setSpinner("pay_dianka_type", stringArray("pay_dianka_names"))
				.setOnItemSelectedListener(new CardTypeSelectListener(this,
						stringArray("pay_dianka_names"),
						stringArray("pay_dianka_values")));
		// The dianka submit listener gets the number, password and denomination fields plus the
		// same digits, rate and unit.
		find("pay_dianka_submit").setOnClickListener(
				new DenoSubmitListener(this, (EditText) find("pay_dianka_no"),
						(EditText) find("pay_dianka_pwd"),
						(EditText) find("pay_dianka_deno"), DIGITS, RATE, unit));
	}

	private View find(String name) {
		// Resource ids are looked up by name at run time through ResourceUtil, so the layout must
		// define views under these names.
		return view.findViewById(ResourceUtil.getResourceId(activity, "id", name));
	}

	private ArrayList<String> stringArray(String name) {
		return new ArrayList<String>(Arrays.asList(activity.getResources()
				.getStringArray(ResourceUtil.getResourceId(activity, "array", name))));
	}

	private Spinner setSpinner(String name, ArrayList<String> items) {
		Spinner spinner = (Spinner) find(name);
		spinner.setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, items));
		return spinner;
	}

	private void showPanel(View panel, CharSequence title) {
		// Only the V-coin entry panel is hidden here; any other panel already shown keeps its
		// visibility.
		vcoinPanel.setVisibility(View.GONE);
		panel.setVisibility(View.VISIBLE);
		titleView.setText(title);
	}

	/**
	 * 点卡面额须为1到4位的正整数
	 */
	static boolean isDenoValid(EditText denoInput) {
		// For example, 50 and 1000 pass, while 0, 050, 10000 and an empty input fail.
		return denoInput.getText().toString().matches("[1-9][0-9]{0,3}");
	}

	void hideSoftInput() {
		// Without a focused view there is no window token to pass, so nothing is hidden.
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * 回到V币充值入口并切回支付页
	 */
	void close() {
		vcoinTab.onClick(null);
		activity.payPanel.showPay();
	}

	/**
	 * Every top-up order uses the same chargeType and bizType. Callers pass the amount in cents
	 * and the channel: 8 from the szf submit and 9 from dianka.
	 */
	private ChargeCardRequest orderRequest(int amount, int payChannel) {
		ChargeCardRequest request = new ChargeCardRequest();
		request.amount = amount;
		request.chargeType = 3;
		request.userId = activity.getPayInfo().getUserId();
		request.payChannel = payChannel;
		request.bizType = 11;
		return request;
	}

	void showConfirmDialog(String totalText) {
		PayDialog dialog = new PayDialog(activity, totalText);
		// The confirm button, the close button and a negative button each get their own listener,
		// each bound to this fragment and the dialog.
		dialog.confirmButton.setOnClickListener(new DialogConfirmListener(this,
				dialog));
		dialog.closeButton.setOnClickListener(new DialogDismissListener(this,
				dialog));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity
				.getString(ResourceUtil.getResourceId(activity, "string", "pay_btn_cancel")),
				new DialogCancelListener(this, dialog));
		dialog.show();
	}

	void diankaCharge(PayDialog dialog) {
		// cardDeno must hold an integer string or parseInt throws; a deno of 50 orders 5000 cents
		// on channel 9.
		PayService.getInstance().query(
				activity,
				orderRequest(Integer.parseInt(cardDeno) * 100, 9),
				new DiankaChargeCallback(this, activity, ResourceUtil.getResourceId(
						activity, "string", "pay_getting_chr_trans_id"), dialog));
	}

	/**
	 * 查询充值结果, 处理中时每3秒再查, 最多retries次(-1为5次); 结束时显示结果页(showResult),
	 * 结果交给callback
	 */
	void queryChargeResult(String transId, boolean showResult, int retries,
			OnPayCallbackListener<String> callback) {
		ResultQueryRequest request = new ResultQueryRequest();
		request.transId = transId;
		PayService.getInstance().query(
				activity,
				request,
				new ChargeResultCallback(this, ResourceUtil.getResourceId(activity,
						"string", "pay_query_chargeresult"), transId, showResult,
						retries < 0 ? 5 : retries, callback));
	}

	/**
	 * Code 0 shows the success title with the transaction id as detail; any other code shows the
	 * failure title with the server message. The method switches PayPanel to the charge tab,
	 * resets to the entry panel, and then shows resultPanel.
	 */
	void showResult(final int code, String message, final String transId,
			final OnPayCallbackListener<String> callback) {
		PayDetails details = new PayDetails();
		details.title = activity.getString(ResourceUtil.getResourceId(activity,
				"string", code == 0 ? "pay_charge_succ" : "pay_charge_fail"));
		details.detail = code == 0 ? transId : message;
		activity.payPanel.showCharge();
		vcoinTab.onClick(null);
		showPanel(resultPanel, details.title);
		new ResultView(activity, resultPanel, details) {
			@Override
			public void onPrepare() {
			}

			@Override
			public void onBack() {
				// Back first returns to the pay tab through close, then hands the code and
				// transaction id to the callback.
				close();
				callback.callback(code, transId);
			}
		}.show();
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by resource entry name, since their ids come from ResourceUtil at
		// run time.
		switch (activity.getResources().getResourceEntryName(v.getId())) {
		case "pay_vcoin_card":
			// The text of the clicked entry becomes the panel title.
			showPanel(cardPanel, ((TextView) v).getText());
			break;
		case "pay_vcoin_szf":
			showPanel(szfPanel, ((TextView) v).getText());
			break;
		case "pay_vcoin_dianka":
			showPanel(diankaPanel, ((TextView) v).getText());
			break;
		case "pay_szf_submit":
			hideSoftInput();
			Spinner typeSpinner = (Spinner) find("pay_szf_type");
			// The card type is stored as the spinner position, not its text.
			chargeCardType = typeSpinner.getSelectedItemPosition();
			// The selected value text is parsed as whole units and multiplied by 100, so 30 orders
			// 3000 on channel 8. The card number and password are read now and passed to the
			// callback.
			int deno = Integer.parseInt((String) ((Spinner) find("pay_szf_value"))
					.getSelectedItem());
			PayService.getInstance().query(
					activity,
					orderRequest(deno * 100, 8),
					new ShenzhoufuChargeCallback(this, activity, ResourceUtil
							.getResourceId(activity, "string", "pay_getting_chr_trans_id"),
							((EditText) find("pay_szf_no")).getText().toString(),
							((EditText) find("pay_szf_pwd")).getText().toString(),
							deno));
			break;
		}
	}

	/**
	 * 充值卡的卡类型和面值
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// Any parent other than pay_card_type is taken to be pay_card_value, whose items must
		// parse as integers.
		if ("pay_card_type".equals(activity.getResources().getResourceEntryName(
				parent.getId()))) {
			cardType = position;
		} else {
			cardValue = Integer.parseInt((String) parent.getItemAtPosition(position));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
