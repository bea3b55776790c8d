package com.fw.gps.aikashenghuo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.fw.gps.aikashenghuo.activity.ServerScreens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest extends ServerScreens {
	private Activity activity;
	private final List<String> results = new CopyOnWriteArrayList<>();
	private final List<Thread> threads = new CopyOnWriteArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Returns the same WebService so a call can be chained right after wiring the listener.
	 */
	private WebService ws(WebService ws) {
		ws.addWebServiceListener((method, flag, result) -> {
			threads.add(Thread.currentThread());
			results.add(method + " " + flag + " " + result);
		});
		return ws;
	}

	@Test
	public void syncGetAnswersOnTheMainThreadBehindItsDialog() throws Exception {
		HashMap<String, Object> params = new HashMap<>();
		params.put("DeviceID", 1);
		params.put("TimeZones", "8:00");
		// 7 is the flag the listener gets back, and "Loading" is the dialog text.
		ws(new WebService(activity, 7, "Loading", "GetDeviceDetail")).SyncGet(params);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		idleUntil(() -> !results.isEmpty());
		// SyncGet delivers its answer on the main looper thread, which is why idleUntil is needed
		// to see it.
		assertSame(Looper.getMainLooper().getThread(), threads.get(0));
		assertTrue(results.get(0).startsWith("GetDeviceDetail 7 {"));
		// "GetDeviceDetail" is 15 characters, plus a space, the flag 7 and a space, so the JSON
		// starts at index 18.
		assertEquals("Car 1", new JSONObject(results.get(0).substring(18)).getString("name"));
		assertFalse(dialog.isShowing());

		// no server: the dialog goes, no listener hears anything
		server.stop();
		ws(new WebService(activity, 7, true, "GetDeviceDetail")).SyncGet(params);
		Dialog failed = ShadowDialog.getLatestDialog();
		idleUntil(() -> !failed.isShowing());
		assertFalse(failed.isShowing());
		assertEquals(1, results.size());
	}

	@Test
	public void syncGetReturnByThreadAnswersOnItsOwnThread() throws Exception {
		HashMap<String, Object> params = new HashMap<>();
		params.put("CommandID", 999);
		ws(new WebService(activity, 2, false, "GetResponse")).SyncGetReturnByThread(params);
		// Polls for up to 250 × 20 ms, about 5 s. The looper is not idled because this answer
		// arrives on its own thread.
		for (int i = 0; i < 250 && results.isEmpty(); i++)
			Thread.sleep(20);
		// An unknown command id answers with state 2002.
		assertEquals("GetResponse 2 {\"state\":2002}", results.get(0));
		assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
	}
}
