package com.fw.gps.aikashenghuo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.fw.gps.aikashenghuo.R;
import com.fw.gps.aikashenghuo.util.AppData;
import com.fw.gps.server.TrackerServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Screen tests' base: the tracker server stand-in on a free port, and the start screen's login. */
public abstract class ServerScreens {
	protected TrackerServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 takes a free port. Each test gets a fresh server loaded from data.json, so one
		// test's edits or deletes never reach the next.
		server = TrackerServer.start(0, new File("stubs/server/data.json"));
		// The app's requests go to this server.
		AppData.GetInstance(RuntimeEnvironment.getApplication()).setServerAddress("http://127.0.0.1:" + server.getPort());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, for calls answered on other threads. */
	protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Waits at most 250 × 20 ms, about 5 s. A timeout returns silently, and the caller's
		// assertions then fail.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Logs in from the launcher screen and returns it once the server has answered. */
	protected static Login login(String name, String pass, boolean byDevice) throws InterruptedException {
		final Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.editText_name)).setText(name);
		((EditText) login.findViewById(R.id.editText_password)).setText(pass);
		login.findViewById(byDevice ? R.id.radio_device : R.id.radio_account).performClick();
		login.findViewById(R.id.button_login).performClick();
		// Login ends either way: the screens show on success, or any toast appears on failure.
		idleUntil(() -> login.findViewById(R.id.layout_screens).isShown() || ShadowToast.getLatestToast() != null);
		return login;
	}
}
