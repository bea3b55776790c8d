/*
 * Checks the Login screen against the server. An account login opens the device screens and
 * selects a device; an empty field or a wrong password shows a toast and keeps them hidden. A
 * device login stores that device's id, model, serial and flags in AppData.
 */
package com.fw.gps.aikashenghuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fw.gps.aikashenghuo.R;
import com.fw.gps.aikashenghuo.util.AppData;
import com.fw.gps.aikashenghuo.util.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerScreens {

	@Test
	public void accountLoginLeadsToTheDeviceScreens() throws Exception {
		Login login = login("demo", "123456", false);
		assertTrue(login.findViewById(R.id.layout_screens).isShown());
		// The demo account holds three devices in the server data.
		assertEquals(3, Application.GetDeviceListArray().length());
		// After an account login the first device, id 1, is selected.
		assertEquals(1, AppData.GetInstance(login).getSelectedDevice());

		login.findViewById(R.id.button_deviceinfo).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(DeviceInfo.class.getName(), intent.getComponent().getClassName());
		// Built from the intent Login started, then waits until the serial field shows the
		// server's detail.
		final DeviceInfo info = Robolectric.buildActivity(DeviceInfo.class, intent).setup().get();
		idleUntil(() -> ((TextView) info.findViewById(R.id.textView_devicesn)).getText().length() > 0);
		assertEquals("3580000001", ((TextView) info.findViewById(R.id.textView_devicesn)).getText().toString());

		login.findViewById(R.id.button_setting).performClick();
		assertEquals(Setting.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyFieldOrWrongPasswordKeepsTheScreensShut() throws Exception {
		Login login = login("demo", "", false);
		assertEquals(login.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(login.findViewById(R.id.layout_screens).isShown());

		// Cleared so that the second login's wait does not stop at the first login's toast.
		ShadowToast.reset();
		login = login("demo", "wrong", false);
		assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(login.findViewById(R.id.layout_screens).isShown());
	}

	@Test
	public void deviceLoginStoresThatDevice() throws Exception {
		Login login = login("5100000002", "123456", true);
		assertTrue(login.findViewById(R.id.layout_screens).isShown());
		AppData appData = AppData.GetInstance(login);
		// Login type 1 marks a login by device serial.
		assertEquals(1, appData.getLoginType());
		assertEquals(2, appData.getSelectedDevice());
		assertEquals(510, appData.getSelectedDeviceModel());
		assertEquals("5100000002", appData.getSelectedDeviceSN());
		assertEquals(1, appData.getSelectedDevicevoiceCX());
	}
}
