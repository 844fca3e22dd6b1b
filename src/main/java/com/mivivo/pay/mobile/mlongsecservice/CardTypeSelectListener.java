/*
 * Records the chosen card type on the ChargeFragment whenever the drop-down selection changes. It
 * takes the display name and the value from two parallel lists at the same position.
 */
package com.mivivo.pay.mobile.mlongsecservice;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 点卡面板充值点卡类型下拉项切换监听
 */
final class CardTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final ChargeFragment owner;
	final ArrayList<String> names;
	final ArrayList<String> values;

	CardTypeSelectListener(ChargeFragment chargeFragment, ArrayList<String> namesArray,
			ArrayList<String> valuesArray) {
		owner = chargeFragment;
		names = namesArray;
		values = valuesArray;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Both lists must cover every adapter position, or get throws IndexOutOfBoundsException.
		owner.cardTypeName = names.get(position);
		owner.cardTypeValue = values.get(position);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
