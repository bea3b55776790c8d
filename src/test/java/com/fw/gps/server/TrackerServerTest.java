/*
 * Exercises TrackerServer's answers by calling answer directly with a form map, starting a fresh
 * server from the stub data file before each test. Stopping it after each test keeps one test's
 * updates, deletions and sent commands from reaching the next. call builds the form from
 * alternating key and value arguments, and json parses the reply as a JSON object.
 */
package com.fw.gps.server;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TrackerServerTest {
	private TrackerServer server;

	@Before
	public void setUp() throws Exception {
		server = TrackerServer.start(0, new File("stubs/server/data.json"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private String call(String method, String... kv) throws Exception {
		Map<String, String> form = new HashMap<>();
		// kv is read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on the last
		// key.
		for (int i = 0; i < kv.length; i += 2)
			form.put(kv[i], kv[i + 1]);
		return server.answer(method, form);
	}

	private JSONObject json(String method, String... kv) throws Exception {
		return new JSONObject(call(method, kv));
	}

	@Test
	public void updateRefusesAnotherDevicesCarNumberAndStoresTheRest() throws Exception {
		// A car number held by another device gets 2003. A free one gets 2005, and the new name,
		// icon and time zone then show in GetDeviceDetail.
		assertEquals(2003, json("UpdateDevice2021", "DeviceID", "1", "CarNum", "P0002", "DeviceName", "X").getInt("state"));
		assertEquals(2005, json("UpdateDevice2021", "DeviceID", "1", "CarNum", "A12345", "DeviceName", "Van",
				"Icon", "23", "TimeZone", "0:00").getInt("state"));
		JSONObject detail = json("GetDeviceDetail", "DeviceID", "1");
		assertEquals("Van", detail.getString("name"));
		assertEquals(23, detail.getInt("Icon"));
		assertEquals("0:00", detail.getString("timezone"));
		// An unknown device id gets 2001.
		assertEquals(2001, json("UpdateDevice2021", "DeviceID", "9").getInt("state"));
	}

	@Test
	public void commandsAreRefusedOrAnsweredAndApplied() throws Exception {
		// SendCommandByAPP answers with bare strings, not JSON: -1 for unknown device 9, -2 for
		// this command on device 2, -4 for FMT on device 1.
		assertEquals("-1", call("SendCommandByAPP", "DeviceID", "9", "CommandType", "VOX"));
		assertEquals("-2", call("SendCommandByAPP", "DeviceID", "2", "CommandType", "808ZDBJ"));
		assertEquals("-4", call("SendCommandByAPP", "DeviceID", "1", "CommandType", "FMT"));
		// On success the reply is the command id used to poll GetResponse.
		String id = call("SendCommandByAPP", "DeviceID", "1", "CommandType", "OBD0055", "Paramter", "120");
		// The first poll reports no answer and the stored value is still 100. The second poll
		// reports the answer, and only then does 120 appear, so the order of these polls matters.
		assertEquals(0, json("GetResponse", "CommandID", id).getInt("isResponse"));
		assertEquals("100", json("GetDeviceSetInfo", "DeviceID", "1").getString("OBD0055"));
		assertEquals(1, json("GetResponse", "CommandID", id).getInt("isResponse"));
		assertEquals("120", json("GetDeviceSetInfo", "DeviceID", "1").getString("OBD0055"));
		// An unknown command id gets state 2002.
		assertEquals(2002, json("GetResponse", "CommandID", "999").getInt("state"));
		// device 3 is online but never answers
		String silent = call("SendCommandByAPP", "DeviceID", "3", "CommandType", "TIM", "Paramter", "10");
		// Four polls in a row still show no answer from device 3.
		for (int i = 0; i < 4; i++)
			assertEquals(0, json("GetResponse", "CommandID", silent).getInt("isResponse"));
	}

	@Test
	public void loginByAccountOrDeviceAndDelete() throws Exception {
		// A wrong password gets 1001.
		assertEquals(1001, json("Login", "LoginType", "0", "Name", "demo", "Pass", "bad").getInt("state"));
		JSONObject byDevice = json("Login", "LoginType", "1", "Name", "5100000002", "Pass", "123456");
		assertEquals(510, byDevice.getJSONArray("deviceList").getJSONObject(0).getInt("model"));
		// Deleting returns "1" the first time and "0" once the device is gone.
		assertEquals("1", call("DelDevice", "DeviceID", "2"));
		assertEquals("0", call("DelDevice", "DeviceID", "2"));
		JSONObject account = json("Login", "LoginType", "0", "Name", "demo", "Pass", "123456");
		// The account now lists two devices, and the device login for the deleted number fails
		// with 1001.
		assertEquals(2, account.getJSONArray("deviceList").length());
		assertEquals("1-1-1-1-1-1-1-1-1-1", account.getString("command"));
		assertEquals(1001, json("Login", "LoginType", "1", "Name", "5100000002", "Pass", "123456").getInt("state"));
	}
}
