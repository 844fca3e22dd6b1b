/*
 * History reply with response id 33043. On result 0 it requires a Body and turns each Records
 * entry into a ConsumeRecord; a nonzero result leaves the list empty.
 */
package com.mivivo.pay.mobile.response;

import com.mivivo.pay.mobile.protocol.model.ConsumeRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费记录应答
 */
public final class ConsumeHistoryResponse extends BaseResponse {
	public List<ConsumeRecord> records = new ArrayList<ConsumeRecord>();

	public ConsumeHistoryResponse() {
		responseId = 33043;
	}

	@Override
	public final void parse(String jsonData) throws JSONException {
		super.parse(jsonData);
		if (resultCode != 0)
			return;
		if (body == null)
			throw new ResponseException("body is null");
		// A missing Records array, or a missing field in any entry, throws, and parseReply then
		// reports -2. Records added before the throw stay in the list.
		JSONArray array = body.getJSONArray("Records");
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			ConsumeRecord record = new ConsumeRecord();
			record.transTime = item.getString("TransTime");
			record.waresName = item.getString("WaresName");
			record.amount = item.getInt("Amount");
			records.add(record);
		}
	}

	public final List<ConsumeRecord> getRecords() {
		return records;
	}
}
