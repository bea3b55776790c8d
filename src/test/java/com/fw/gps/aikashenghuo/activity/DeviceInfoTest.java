/*
 * Drives the DeviceInfo screen against the tracker server started by ServerScreens: each case logs
 * in through Login, opens the screen and waits until the device detail has arrived. The checks
 * cover the fields shown for each device model, the save button that first switches to edit mode
 * and then sends, the icon grid and time-zone dialogs, and what the ICCID row does for each model.
 * Replies arrive on other threads, so the helpers run the main looper until a view or a toast
 * shows the result. Server state is checked by posting GetDeviceDetail directly, apart from the
 * app.
 */
package com.fw.gps.aikashenghuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fw.gps.aikashenghuo.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest extends ServerScreens {

	@Test
	public void showsTheSelectedDevice() throws Exception {
		DeviceInfo info = open("demo", false); // device 1, model 82, expires 2199, zone 8:00
		assertEquals("Car 1", text(info, R.id.textView_devicename));
		assertEquals("GT82", text(info, R.id.textView_devicemodel));
		assertEquals("13800000001", text(info, R.id.textView_devicephone));
		assertEquals("Zhang San", text(info, R.id.textView_devicecontact));
		assertEquals("89860000000000000001", text(info, R.id.tv_iccid_text));
		// The far-off expiry of device 1 shows as the lifelong label instead of a date.
		assertEquals(info.getString(R.string.lifelong), text(info, R.id.textView_deviceexpreid));
		// For model 82 the number row is labelled as a car number. Model 510 below labels it as a
		// pet number.
		assertEquals(info.getString(R.string.devicecarno), text(info, R.id.textView_text_devicecarno));
		assertEquals("A12345", text(info, R.id.textView_devicecarno));
		assertEquals("(UTC+08:00) Beijing", text(info, R.id.tv_time_zone));
		assertEquals(R.drawable.green1_1, imageOf(info.findViewById(R.id.iv_icon)));
		// Under the default locale this device's privacy link stays hidden.
		assertEquals(View.GONE, info.findViewById(R.id.tv_DF_privacy).getVisibility());

		info = open("5100000002", true); // model 510, expires 2030
		assertEquals(info.getString(R.string.pet_number), text(info, R.id.textView_text_devicecarno));
		assertEquals("2030-05-01", text(info, R.id.textView_deviceexpreid));
		info = open("9900000004", true); // its zone 9:00 is not in the server's list
		// A zone the server's list lacks leaves the field empty rather than showing the raw value.
		assertEquals("", text(info, R.id.tv_time_zone));
	}

	@Test
	public void firstSavePressEditsTheNextSends() throws Exception {
		DeviceInfo info = open("demo", false);
		// In view mode the first press only switches to edit mode: the text view hides and the
		// edit field is filled with the current name.
		info.findViewById(R.id.button_save).performClick();
		assertEquals(View.GONE, info.findViewById(R.id.textView_devicename).getVisibility());
		assertEquals("Car 1", text(info, R.id.editText_devicename));
		((EditText) info.findViewById(R.id.editText_devicename)).setText("Car One ");
		((EditText) info.findViewById(R.id.editText_devicecarno)).setText("B777");
		// The name was entered with a trailing space, "Car One ". It is shown as "Car One" after
		// the save, so the value is trimmed.
		assertEquals(info.getString(R.string.saveSucess), save(info));
		// A successful save returns the screen to view mode.
		assertEquals("Car One", text(info, R.id.textView_devicename));
		assertEquals(View.VISIBLE, info.findViewById(R.id.textView_devicename).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.editText_devicename).getVisibility());

		// Opening the screen again reloads it from the server, which shows the values were stored
		// and not only displayed.
		info = show();
		assertEquals("Car One", text(info, R.id.textView_devicename));
		assertEquals("B777", text(info, R.id.textView_devicecarno));
	}

	@Test
	public void iconAndTimeZoneDialogsChooseWhatSaveSends() throws Exception {
		DeviceInfo info = open("demo", false); // icon code 1
		// The icon row stays disabled until the save button has put the screen in edit mode.
		assertFalse(info.findViewById(R.id.ll_icon).isEnabled());
		info.findViewById(R.id.button_save).performClick();
		iconGrid(info).getChildAt(3).performClick();
		ShadowDialog.getLatestDialog().onBackPressed();	// closed unconfirmed: the choice is dropped
		shadowOf(Looper.getMainLooper()).idle();
		// Reopening the grid shows the choice that was loaded: slot 0 lit and slot 6 gray.
		GridView grid = iconGrid(info);
		assertEquals(14, grid.getCount());
		assertEquals(R.drawable.green1_1, grid.getItemAtPosition(0));
		assertEquals(R.drawable.gray7_7, grid.getItemAtPosition(6));
		// A tap moves the highlight: slot 0 turns gray and slot 6 turns green, before anything is
		// confirmed.
		grid.getChildAt(6).performClick();
		assertEquals(R.drawable.gray1_1, grid.getItemAtPosition(0));
		assertEquals(R.drawable.green7_7, grid.getItemAtPosition(6));
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
		// Confirming copies the lit slot to the screen's icon. The server gets it only on save.
		assertEquals(R.drawable.green7_7, imageOf(info.findViewById(R.id.iv_icon)));

		info.findViewById(R.id.ll_time_zone).performClick();
		// The zone list is the first child of the alert dialog's view.
		ListView zones = (ListView) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
		assertEquals(3, zones.getCount());
		zones.performItemClick(null, 0, 0);
		assertEquals("(UTC-05:00) New York", text(info, R.id.tv_time_zone));
		assertEquals(info.getString(R.string.saveSucess), save(info));
		JSONObject stored = new JSONObject(post("GetDeviceDetail", "DeviceID=1"));
		// Slot 6 maps to code 23 in the table used by iconCodeTableBothWays.
		assertEquals(23, stored.getInt("Icon"));
		assertEquals("-5:00", stored.getString("timezone"));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void iccidRechargePrivacyLinkAndUpload() throws Exception {
		DeviceInfo info = open("8019000003", true); // the server gives its ymSIMUrl
		assertEquals(info.getString(R.string.recharge), text(info, R.id.tv_iccid_copy));
		info.findViewById(R.id.ll_copy).performClick();
		// The Web activity is built from the intent it was started with, so its title and loaded
		// page come from that intent's extras.
		Web web = Robolectric.buildActivity(Web.class, shadowOf(info).getNextStartedActivity()).setup().get();
		assertEquals(info.getString(R.string.recharge), web.getTitle());
		// The WebView is the first child of the content root.
		WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		// The ICCID is sent as a query parameter on the address the server gave for this device.
		assertEquals("http://recharge.example/sim?iccid=89860000000000000003", shadowOf(page).getLastLoadedUrl());

		// Under zh-rCN the privacy link is shown for this device.
		assertEquals(View.VISIBLE, info.findViewById(R.id.tv_DF_privacy).getVisibility());
		info.findViewById(R.id.tv_DF_privacy).performClick();
		Intent privacy = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		assertEquals("http://www.tracker-portal.example/PrivacyCN.html", privacy.getDataString());
		info.findViewById(R.id.btnUpload).performClick();
		assertEquals(PhotoUpload.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}

	/** Slot by slot: the code a tap sends, and that code shown back on load and lit in the grid. */
	@Test
	public void iconCodeTableBothWays() throws Exception {
		// The code each grid slot sends, in slot order. Codes do not follow slot order: slot 6
		// sends 23 and slot 7 sends 26.
		int[] codes = {1, 2, 21, 22, 24, 25, 23, 26, 30, 32, 11, 12, 13, 14};
		// The highlighted drawable for each slot, in the same order as codes.
		int[] green = {R.drawable.green1_1, R.drawable.green_2, R.drawable.green3_7, R.drawable.green4_7,
				R.drawable.green5_7, R.drawable.green6_7, R.drawable.green7_7, R.drawable.green8_7, R.drawable.green9,
				R.drawable.green_32, R.mipmap.cow_yellow, R.mipmap.sheep_yellow, R.mipmap.cat_yellow, R.mipmap.dog_yellow};
		login("demo", "123456", false); // device 1 holds code 1, slot 0
		for (int k = 1; k <= 14; k++) {
			// Each pass checks the icon saved by the pass before it, then picks the next slot. At
			// k=1 it shows slot 0 (code 1) and picks slot 1 (code 2). At k=14 it shows slot 13 and
			// wraps to slot 0, which restores code 1.
			int shown = k - 1, slot = k % 14;
			DeviceInfo info = show();
			assertEquals(green[shown], imageOf(info.findViewById(R.id.iv_icon)));
			info.findViewById(R.id.button_save).performClick();
			GridView grid = iconGrid(info);
			// The lit cell in the grid must match the icon the screen loaded.
			assertEquals(green[shown], grid.getItemAtPosition(shown));
			grid.getChildAt(slot).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
			save(info);
			assertEquals(codes[slot], new JSONObject(post("GetDeviceDetail", "DeviceID=1")).getInt("Icon"));
		}
	}

	@Test
	public void takenCarNumberOrFailedSaveKeepsEditMode() throws Exception {
		DeviceInfo info = open("demo", false);
		info.findViewById(R.id.button_save).performClick();
		((EditText) info.findViewById(R.id.editText_devicecarno)).setText("P0002"); // device 2's
		// A car number that another device holds is rejected with its own toast.
		assertEquals(info.getString(R.string.carno_exists), save(info));
		assertEquals(View.VISIBLE, info.findViewById(R.id.editText_devicecarno).getVisibility());
		// The server still holds the old number, so the rejected save stored nothing.
		assertEquals("A12345", new JSONObject(post("GetDeviceDetail", "DeviceID=1")).getString("carNum"));

		post("DelDevice", "DeviceID=1"); // deleted elsewhere meanwhile: the server answers 2001
		((EditText) info.findViewById(R.id.editText_devicecarno)).setText("B777");
		// A failed save also leaves the screen in edit mode, so the input is kept.
		assertEquals(info.getString(R.string.savefailed), save(info));
		assertEquals(View.VISIBLE, info.findViewById(R.id.editText_devicecarno).getVisibility());
	}

	@Test
	public void iccidRowByModel() throws Exception {
		DeviceInfo info = open("9900000004", true); // model 99 without ymSIMUrl: a page from the ICCID
		assertEquals(info.getString(R.string.recharge), text(info, R.id.tv_iccid_copy));
		info.findViewById(R.id.ll_copy).performClick();
		Intent page = shadowOf(info).getNextStartedActivity();
		assertEquals(Web.class.getName(), page.getComponent().getClassName());
		// Only the tail of the page address is checked, which is where the ICCID goes.
		assertTrue(page.getStringExtra("url").endsWith("/cardinfo?msisdn=89860000000000000004"));

		info = open("5100000002", true); // model 510: copied
		info.findViewById(R.id.ll_copy).performClick();
		ClipboardManager clip = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
		// For model 510 a tap copies the ICCID and toasts, and no screen opens.
		assertEquals("89860000000000000002", clip.getText().toString());
		assertEquals(info.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(info).getNextStartedActivity());

		info = open("1960000005", true); // model 196 with an empty ICCID: nothing
		info.findViewById(R.id.ll_copy).performClick();
		// With an empty ICCID the tap starts nothing.
		assertNull(shadowOf(info).getNextStartedActivity());
	}

	/**
	 * Logs in by account or by device serial and opens DeviceInfo for the device that login
	 * selects.
	 */
	private DeviceInfo open(String name, boolean byDevice) throws Exception {
		ShadowToast.reset(); // login() also stops at a toast left from before
		login(name, "123456", byDevice);
		return show();
	}

	/** Opens the screen for the logged-in session and waits for the server's detail. */
	private static DeviceInfo show() throws Exception {
		// setup() takes the activity through create, start and resume, which starts the detail
		// request.
		final DeviceInfo info = Robolectric.buildActivity(DeviceInfo.class).setup().get();
		// The serial field fills only when the detail arrives. idleUntil gives up after about 5 s
		// without failing, so a missing reply shows up as failed assertions later.
		idleUntil(() -> text(info, R.id.textView_devicesn).length() > 0);
		return info;
	}

	private static String save(DeviceInfo info) throws Exception {
		// Clearing toasts first means the wait below stops only at the toast from this save.
		ShadowToast.reset();
		info.findViewById(R.id.button_save).performClick();
		idleUntil(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static GridView iconGrid(DeviceInfo info) {
		info.findViewById(R.id.ll_icon).performClick();
		// Running the main looper shows the dialog and lays out its grid, so getChildAt finds the
		// cells.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
	}

	private static String text(DeviceInfo info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	private static int imageOf(View image) {
		// Returns the resource id the drawable was created from, so it can be compared with
		// R.drawable and R.mipmap ids.
		return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
	}

	/** Posts a form to the stand-in as another client would. */
	private String post(String method, String form) throws Exception {
		// Uses a new connection to the loopback port from ServerScreens. setDoOutput makes it a
		// POST, and the form is written as given, so callers pass pairs that are already encoded.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + method).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}
}
