/*
 * Rows for consume records, formatted through the pay_consume_record string resource with time,
 * ware name and amount.
 */
package com.mivivo.pay.mobile.mlongsecservice.adapter;

import android.app.Activity;

import com.mivivo.pay.mobile.mlongsecservice.utils.ResourceUtil;
import com.mivivo.pay.mobile.protocol.model.ConsumeRecord;

/**
 * 消费记录: 时间, 商品, 金额
 */
public final class ConsumeRecordAdapter extends RecordAdapter {

	public ConsumeRecordAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected String getText(Object item) {
		ConsumeRecord record = (ConsumeRecord) item;
		// The amount is held in hundredths, so 1250 reaches the format as 12.5.
		return activity.getString(ResourceUtil.getResourceId(activity, "string",
				"pay_consume_record"), record.transTime, record.waresName,
				record.amount / 100.0);
	}
}
