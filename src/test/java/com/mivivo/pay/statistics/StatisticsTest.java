/*
 * Records usage events and transaction details through the statistics classes and checks what the
 * test server receives. Events are counted in EventCounter's preferences, sent when the example
 * game starts again, and removed once the upload succeeds. They stay if the upload fails.
 * TransactionReporter posts one record per transaction, which carries its id, begin time, terminal
 * id and client version.
 */
package com.mivivo.pay.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivivo.pay.PayTestBase;
import com.mivivo.pay.example.ExampleGame;
import com.mivivo.pay.mobile.mlongsecservice.utils.NetworkUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StatisticsTest extends PayTestBase {

	@Test
	public void recordedEventsReachTheServiceAtInit() throws Exception {
		game = Robolectric.buildActivity(ExampleGame.class).setup().get();
		EventCounter counter = EventCounter.getInstance(game);
		// The two records of event 403 are merged into one count, while event 7 with its info is
		// kept apart from it.
		counter.recordEvent(403);
		counter.recordEvent(403);
		counter.recordEvent(7, "shop");
		// Starting the game again makes the pending events upload, and settle waits for the one
		// report that results.
		game = Robolectric.buildActivity(ExampleGame.class).setup().get();
		settle(() -> server.events.size() == 1);
		JSONObject report = server.events.get(0);
		assertEquals(4, report.getInt("msgtype"));
		assertEquals(NetworkUtils.getTerminalId(counter.context), report.getString("terminalid"));
		// eventnum counts the distinct events, 2 here, not the 3 calls.
		assertEquals(2, report.getInt("eventnum"));
		String events = report.getJSONArray("eventlist").toString();
		assertTrue(events, events.contains("{\"eventid\":403,\"count\":2}"));
		assertTrue(events, events.contains("{\"eventid\":7,\"count\":1,\"eventinfo\":\"shop\"}"));
		// The counts are removed only after the upload, so the test waits for the preferences to
		// empty.
		settle(() -> counter.prefs.getAll().isEmpty());
	}

	@Test
	public void eventsStayWhenTheUploadFails() {
		EventCounter counter = EventCounter.getInstance(Robolectric.buildActivity(ExampleGame.class).get());
		server.stop();
		counter.recordEvent(403);
		// With the server stopped, run is called on this thread, so the failed upload has finished
		// before the check.
		new EventUploadThread(counter).run();
		// The count stays under the key "403_" at 1.
		assertEquals(1, counter.prefs.getInt("403_", 0));
		// Clearing the preferences keeps this event from staying behind for the other tests.
		counter.editor.clear().commit();
	}

	@Test
	public void transactionReachesTheService() throws Exception {
		game = Robolectric.buildActivity(ExampleGame.class).setup().get();
		TransactionInfo info = new TransactionInfo();
		TransactionReporter.fillTransactionInfo(game, info);
		info.begTime = "2026-12-12 10:00:00";
		info.transId = "T7";
		// The record read back is the one carrying the begin time and id set before this second
		// call.
		TransactionReporter.fillTransactionInfo(game, info);
		settle(() -> server.transactions.size() == 1);
		JSONObject posted = server.transactions.get(0);
		assertEquals(3, posted.getInt("msgtype"));
		assertEquals("T7", posted.getString("transid"));
		assertEquals("2026-12-12 10:00:00", posted.getString("begtime"));
		assertEquals(NetworkUtils.getTerminalId(game), posted.getString("terminalid"));
		assertEquals("3.0.0", posted.getString("cltversion"));
		// transtime arrives as a numeric string and must parse to a positive number.
		assertTrue(Long.parseLong(posted.getString("transtime")) > 0);
	}
}
