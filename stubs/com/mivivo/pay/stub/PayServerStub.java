/*
 * Stand-in for the pay and statistics service, which is not part of this SDK: a small HTTP server
 * on 127.0.0.1 for the example and the tests. It answers each kind of pay-service request, keeps
 * every request and statistics POST for the caller to read, and answers each payment or top-up
 * result as unpaid unless the caller has queued the next results with setNextResults.
 */
package com.mivivo.pay.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayServerStub {

	/** ResultCode of a pay order when the user's balance is short */
	public static final int BALANCE_SHORT = 2001;

	public final List<JSONObject> requests = Collections.synchronizedList(new ArrayList<JSONObject>());
	public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<JSONObject>());
	public final List<JSONObject> transactions = Collections.synchronizedList(new ArrayList<JSONObject>());

	private final HttpServer server;
	private final LinkedList<Integer> nextResults = new LinkedList<Integer>();
	private final List<JSONObject> records = new ArrayList<JSONObject>();
	private final Map<String, String> passwords = new HashMap<String, String>();
	private int nextPayCode = 0;
	private int feeMode = 0;
	private int remainingTimes = 0;
	private int transSeq = 0;

	public PayServerStub() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Base URL for SecContext.setServiceUrl */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** Results of the next result queries (0 paid, 99 pending, other failed); then unpaid */
	public synchronized void setNextResults(Integer... results) {
		Collections.addAll(nextResults, results);
	}

	/** ResultCode of the next pay order, e.g. BALANCE_SHORT */
	public synchronized void setNextPayCode(int code) {
		nextPayCode = code;
	}

	/** What the pricing query answers */
	public synchronized void setFee(int mode, int remaining) {
		feeMode = mode;
		remainingTimes = remaining;
	}

	public synchronized void addRecord(String time, String waresName, int amount) throws JSONException {
		records.add(new JSONObject().put("TransTime", time).put("WaresName", waresName).put("Amount", amount));
	}

	public synchronized void setPassword(String userId, String password) {
		passwords.put(userId, password);
	}

	/** The last pay-service request with this command id, or null */
	public JSONObject lastRequest(int commandId) {
		synchronized (requests) {
			for (int i = requests.size() - 1; i >= 0; i--) {
				if (requests.get(i).optInt("CommandID") == commandId) {
					return requests.get(i).optJSONObject("Body");
				}
			}
		}
		return null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String reply = "{}";
		try {
			JSONObject json = new JSONObject(text);
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/useractive")) {
				events.add(json);
			} else if (path.equals("/")) {
				transactions.add(json);
			} else {
				requests.add(json);
				reply = answer(json.getInt("CommandID"), json.getJSONObject("Body")).toString();
			}
		} catch (JSONException e) {
			reply = "not json";
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private synchronized JSONObject answer(int command, JSONObject request) throws JSONException {
		JSONObject reply = new JSONObject().put("ResultCode", 0);
		JSONObject body = new JSONObject();
		switch (command) {
		case 0x0116: // pricing
			body.put("FeeMode", feeMode).put("RemainingTimes", remainingTimes)
					.put("FeeInfo", request.getInt("price") / 100.0 + "");
			break;
		case 0x0117: // pay order
			if (nextPayCode != 0) {
				reply.put("ResultCode", nextPayCode).put("ErrorMsg", "balance short");
				nextPayCode = 0;
				break;
			}
			body.put("TransID", "T" + (++transSeq));
			break;
		case 0x0111: // top-up order
			body.put("TransID", "T" + (++transSeq));
			break;
		case 0x0110: // payment or top-up result
			Integer result = nextResults.poll();
			body.put("Result", result == null ? 1 : result);
			if (result == null) {
				reply.put("ErrorMsg", "not paid");
			}
			break;
		case 0x0115: // consume history page
			JSONArray page = new JSONArray();
			int offset = request.getInt("offset");
			for (int i = offset; i < records.size() && i < offset + request.getInt("pageSize"); i++) {
				page.put(records.get(i));
			}
			body.put("Records", page);
			break;
		case 0x0119: // password change
			String userId = request.optString("userId");
			if (!request.optString("oldPwd").equals(passwords.get(userId))) {
				reply.put("ResultCode", 1).put("ErrorMsg", "wrong password");
			} else {
				passwords.put(userId, request.getString("newPwd"));
			}
			break;
		default: // card charges: accepted, their result is queried later
			break;
		}
		return reply.put("Body", body);
	}
}
