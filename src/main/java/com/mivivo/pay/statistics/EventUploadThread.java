/*
 * Uploads the counters EventCounter has recorded in the background. Every stored key becomes an
 * event entry, the entries are sent as a type-4 report, and on success exactly the sent counts are
 * deducted.
 */
package com.mivivo.pay.statistics;

import com.mivivo.pay.mobile.mlongsecservice.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

/**
 * 上传事件数据的线程.
 */
final class EventUploadThread extends Thread {

	final EventCounter counter;

	EventUploadThread(EventCounter counter) {
		super();
		this.counter = counter;
	}

	@Override
	public final void run() {
		EventReport msg = new EventReport();
		msg.msgType = 4;
		msg.terminalId = NetworkUtils.getTerminalId(counter.context);
		ArrayList<EventEntry> list = new ArrayList<EventEntry>();
		Map<String, ?> map = counter.prefs.getAll();

		// 键的格式为 "事件Id_标签"
		Iterator<String> iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			EventEntry item = new EventEntry();
			String key = iterator.next();
			// Splitting at the first underscore only, "7_buy" gives id 7 and label "buy", while
			// "7_" leaves the label null.
			String[] keys = key.split("_", 2);
			item.eventId = Integer.parseInt(keys[0]);
			if (keys.length == 2 && keys[1].length() > 0) {
				item.eventInfo = keys[1];
			}
			item.count = (Integer) map.get(key);
			list.add(item);
		}
		msg.eventNum = list.size();
		msg.eventList = list;
		if (msg.eventNum > 0 && !msg.eventList.isEmpty()) {
			try {
				if (EventCounter.sendEventInfo(msg.toJson())) {
					// 只扣除已上传的次数，上传期间新记录的事件留待下次
					synchronized (counter) {
						for (String key : map.keySet()) {
							int left = counter.prefs.getInt(key, 0) - (Integer) map.get(key);
							if (left > 0) {
								counter.editor.putInt(key, left);
							} else {
								counter.editor.remove(key);
							}
						}
						counter.editor.commit();
					}
				}
			} catch (JSONException e) {
				StatLog.log(e.toString());
			}
		}
	}
}
