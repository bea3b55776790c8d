/*
 * Checks the Setting screen against the server. The rows it lists depend on device model, serial,
 * voice flags and the account's command string, and its dialogs show the loaded settings and send
 * commands. settings() selects a device in AppData, opens the screen from Login and waits until
 * the loading dialog closes. row() and confirm() tap rows and dialog buttons, and the main looper
 * runs after each tap. Command replies come after 5 s polls, so await waits up to about 30 s, and
 * the timeout cases sleep in real time.
 */
package com.fw.gps.aikashenghuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fw.gps.aikashenghuo.R;
import com.fw.gps.aikashenghuo.service.Alert;
import com.fw.gps.aikashenghuo.util.AppData;
import com.fw.gps.aikashenghuo.util.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends ServerScreens {

	@Test
	public void rowsFollowModelSerialAndVoiceFlagsAndDialogsShowTheLoadedSettings() throws Exception {
		Login login = login("demo", "123456", false);
		Setting car = settings(login, 1);	// model 82, voiceSK 1
		// expected takes label and icon pairs. The delete row has no icon, written as 0, so its
		// entry ends in an empty name.
		assertEquals(expected(car, R.string.setfence, R.drawable.setfence_akimg, R.string.removefence, R.drawable.removefence_akimg,
				R.string.centernumber, R.drawable.centernumber_akimg, R.string.sosnumber, R.drawable.sosnumber_akimg,
				R.string.oilon, R.drawable.oilon_akimg, R.string.oiloff, R.drawable.oiloff_akimg,
				R.string.Low_voltage_alarm_setting, R.drawable.low_voltage_alarm_setting_akimg,
				R.string.Speed_alarm_setting, R.drawable.speed_alarm_setting_akimg, R.string.penetrate, R.drawable.penetrate_akimg,
				R.string.remote_restart, R.drawable.remote_restart_akimg, R.string.change_password, R.drawable.change_password_akimg,
				R.string.VOX, R.drawable.vox_akimg, R.string.del_device, 0), rows(car));
		// One stored value holds both SOS numbers separated by a comma, and the dialog splits them
		// into two fields.
		AlertDialog sos = row(car, R.string.sosnumber);	// 808SOS "13800000002,13800000003"
		assertEquals("13800000002", text(sos, 0));
		assertEquals("13800000003", text(sos, 1));

		Setting pet = settings(login, 2);	// model 510, voiceCX 1
		assertEquals(expected(pet, R.string.vibration_alarm_switch, R.drawable.speedset_akimg, R.string.center_number, R.drawable.centernumber_akimg,
				R.string.working_mode, R.drawable.work_model_akimg, R.string.penetrate, R.drawable.penetrate_akimg,
				R.string.change_password, R.drawable.change_password_akimg, R.string.long_audio2, R.drawable.vox2_akimg,
				R.string.del_device, 0), rows(pet));
		// The stored interval selects the second spinner entry.
		assertEquals(1, ((Spinner) inputs(row(pet, R.string.working_mode)).get(0)).getSelectedItemPosition());	// 808SCJG 600

		// a device missing from the list has no model or serial: the default rows still show
		assertTrue(rows(settings(login, 99)).containsAll(expected(pet, R.string.change_password, R.drawable.change_password_akimg)));
		// A device login selects that device, so settings opens on device 3.
		Setting tracker = settings(login("8019000003", "123456", true), 3);	// model 109, serial 8019...: timer switch
		assertEquals(expected(tracker, R.string.open_shock_alarm, R.drawable.open_shock_alarm_akimg,
				R.string.close_shock_alarm, R.drawable.close_shock_alarm_akimg, R.string.centernumber, R.drawable.centernumber_akimg,
				R.string.sosnumber, R.drawable.sosnumber_akimg, R.string.penetrate, R.drawable.penetrate_akimg,
				R.string.intelligent_mode, R.drawable.intelligent_mode_akimg, R.string.normal_mode, R.drawable.normal_mode_akimg,
				R.string.power_saving_mode, R.drawable.power_saving_mode_akimg, R.string.name_upload, R.drawable.name_upload_akimg,
				R.string.upload_interval, R.drawable.upload_interval_akimg, R.string.timer_switch, R.drawable.timer_switch_akimg,
				R.string.remote_restart, R.drawable.remote_restart_akimg, R.string.remote_shutdown, R.drawable.remote_shutdown_akimg,
				R.string.change_password, R.drawable.change_password_akimg, R.string.del_device, 0), rows(tracker));
		assertEquals("60", text(row(tracker, R.string.intelligent_mode), 0));	// TIM 60
	}

	@Test
	public void speedInMilesIsSentInKmAnsweredAndReloaded() throws Exception {
		// The "miles" account shows speeds in miles per hour.
		Setting setting = settings(login("miles", "654321", false), 1);
		AlertDialog dialog = row(setting, R.string.Speed_alarm_setting);
		// 100 km/h × 0.6214 ≈ 62.1, shown as 62.
		assertEquals("62", text(dialog, 0));	// OBD0055 100 km/h
		((EditText) inputs(dialog).get(0)).setText("50");
		confirm(dialog);
		// Waits for the result toast and for the settings reload after it, whose loading dialog
		// must have closed.
		await(() -> ShadowToast.shownToastCount() > 0 && loaded());
		assertEquals(setting.getString(R.string.commandsendsuccess), ShadowToast.getTextOfLatestToast());
		// 50 mph is sent as 80.47 km/h, and the reload converts it back to 50.
		assertEquals("50", text(row(setting, R.string.Speed_alarm_setting), 0));	// the device now holds 80.47 km/h
		// an emptied field is sent empty, as in km/h
		dialog = row(setting, R.string.Speed_alarm_setting);
		((EditText) inputs(dialog).get(0)).setText("");
		ShadowToast.reset();
		confirm(dialog);
		await(() -> ShadowToast.shownToastCount() > 0 && loaded());
		// The emptied value stays empty after the reload.
		assertEquals("", text(row(setting, R.string.Speed_alarm_setting), 0));
	}

	@Test
	public void passwordAndRecordsOpenTheirScreensAndDeleteReturnsToLogin() throws Exception {
		Login login = login("demo", "123456", false);
		final Setting setting = settings(login, 2);
		// This row starts the Password screen instead of opening a dialog.
		row(setting, R.string.change_password);
		assertEquals(Password.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		setting.findViewById(R.id.button_list).performClick();
		assertEquals(SettingRecord.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

		AlertDialog dialog = row(setting, R.string.del_device);
		((EditText) inputs(dialog).get(0)).setText("wrong");
		// Cleared so that after the wrong password the latest alert dialog is the reopened one.
		ShadowAlertDialog.reset();
		confirm(dialog);
		assertEquals(setting.getString(R.string.password_incorrect), ShadowToast.getTextOfLatestToast());
		// A wrong password shows a toast and opens the dialog again.
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) inputs(dialog).get(0)).setText("123456");
		ShadowToast.reset();
		confirm(dialog);
		// The screen finishes once the delete has succeeded.
		idleUntil(setting::isFinishing);
		assertEquals(setting.getString(R.string.deleteSuccess), ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(setting).getNextStartedActivity();
		assertEquals(Login.class.getName(), next.getComponent().getClassName());
		// Returns to Login with only FLAG_ACTIVITY_CLEAR_TOP set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
		// Deleting the device also stops the Alert service.
		assertEquals(Alert.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		ShadowToast.reset();
		login("demo", "123456", false);
		// A new login sees one device fewer, so the server removed it.
		assertEquals(2, Application.GetDeviceListArray().length());
	}

	@Test
	public void anInputOutOfRangeReopensTheDialogUnsent() throws Exception {
		Setting setting = settings(login("demo", "123456", false), 3);
		AlertDialog dialog = row(setting, R.string.intelligent_mode);
		((EditText) inputs(dialog).get(0)).setText("2");	// 3 to 720
		confirm(dialog);
		// An out-of-range value opens a new dialog that shows the stored 60 again, not the
		// rejected input.
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(dialog, again);
		assertEquals("60", text(again, 0));
		// No progress dialog follows, so nothing was sent.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

		Login login = login("demo", "123456", false);
		// Changes only the device list cached in memory, so the screen builds rows for model 195
		// while the server data stays as it is.
		Application.GetDeviceListArray().getJSONObject(0).put("model", 195);	// its settings hold no 808ZZMS
		dialog = row(settings(login, 1), R.string.track_mode_set);
		assertEquals("", text(dialog, 0));
		// Confirming the empty field is rejected the same way and reopens the dialog.
		confirm(dialog);
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theCommandStringGatesFenceOilAndNumberRows() throws Exception {
		Setting setting = settings(login("miles", "654321", false), 1);	// 0-0-0-0-0-0-0-0-1-1
		for (int blocked : new int[] {R.string.oiloff, R.string.oilon, R.string.setfence, R.string.removefence})
			assertNull(row(setting, blocked));
		assertNotNull(row(setting, R.string.centernumber));
		assertNotNull(row(setting, R.string.sosnumber));
		assertNotNull(row(settings(login("demo", "123456", false), 1), R.string.setfence));	// 1-1-...
		// A shorter command string without fields 8 and 9 still leaves the number rows shown.
		AppData.GetInstance(setting).setCommand("1-1-1-1-1-1");	// no fields 8 and 9
		assertNotNull(row(setting, R.string.centernumber));
		assertNotNull(row(setting, R.string.sosnumber));
	}

	@Test
	public void sendAndReplyErrorsShowTheirToasts() throws Exception {
		Setting setting = settings(login("demo", "123456", false), 2);	// offline
		AlertDialog dialog = row(setting, R.string.vibration_alarm_switch);
		confirm(dialog);
		await(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(setting.getString(R.string.device_offline), ShadowToast.getTextOfLatestToast());

		String[] codes = {"-1", "-3", "-4", "-5"};
		int[] toasts = {R.string.device_notexist, R.string.command_send_failed, R.string.command_invalid, R.string.commandsave};
		for (int i = 0; i < codes.length; i++) {
			// Calls the reply handler directly with each error code, which checks the toasts
			// without any server round trip.
			setting.onWebServiceReceive("SendCommandByAPP", 1, codes[i]);
			assertEquals(codes[i], setting.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
		}
		// State 2002 means no result yet. Any other unexpected state here gives the generic data
		// error.
		setting.onWebServiceReceive("GetResponse", 2, "{\"state\":2002}");
		assertEquals(setting.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());
		setting.onWebServiceReceive("GetResponse", 2, "{\"state\":1}");
		assertEquals(setting.getString(R.string.getdataerror), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDeviceThatNeverAnswersTimesOutAfterThreePolls() throws Exception {
		Setting setting = settings(login("demo", "123456", false), 3);
		confirm(row(setting, R.string.normal_mode));
		// Wall-clock time, because the polls run on real threads with real sleeps.
		long sent = System.currentTimeMillis();
		await(() -> ShadowToast.shownToastCount() > 0);
		// three polls 5 s apart, well before the 50 s timer that gives the same toast
		assertEquals(setting.getString(R.string.commandsendtimeout), ShadowToast.getTextOfLatestToast());
		// Under 30 s, so the timeout came from the polls and not from the 50 s timer.
		assertTrue(System.currentTimeMillis() - sent < 30000);
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertEquals(setting.getString(R.string.commandsendwaitresponse), shadowOf((ProgressDialog) waiting).getMessage());
		// The waiting dialog has been dismissed once the timeout toast shows.
		assertFalse(waiting.isShowing());
	}

	@Test
	public void aLostServerEndsInTheFiftySecondTimeoutWithNoThreadLeftLooping() throws Exception {
		final Setting setting = settings(login("demo", "123456", false), 3);
		confirm(row(setting, R.string.normal_mode));
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
		// Nothing answers on port 1 of the loopback address, so every poll fails and only the 50 s
		// timer is left.
		AppData.GetInstance(setting).setServerAddress("http://127.0.0.1:1");	// the polls get no answer
		ShadowToast.reset();
		// A real 46 s sleep, with await's wait after it, reaches the 50 s timer.
		Thread.sleep(46000);
		await(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(setting.getString(R.string.commandsendtimeout), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Gives threads that were looping a moment to end before the stacks are checked.
		Thread.sleep(500);
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			String frames = Arrays.toString(stack);
			// Fails if any thread is still in Looper.loop with one of Setting's inner classes on
			// its stack.
			assertFalse(frames, frames.contains("android.os.Looper.loop") && frames.contains(Setting.class.getName() + "$"));
		}
	}

	/** Opens the settings screen from Login's button for the device and waits for its settings. */
	private static Setting settings(Login login, int device) throws InterruptedException {
		// The device is set before the button is tapped, so the screen opens for it.
		AppData.GetInstance(login).setSelectedDevice(device);
		login.findViewById(R.id.button_setting).performClick();
		Setting setting = Robolectric.buildActivity(Setting.class, shadowOf(login).getNextStartedActivity()).setup().get();
		idleUntil(SettingTest::loaded);
		return setting;
	}

	/** True once the latest dialog is the settings' loading dialog, closed. */
	private static boolean loaded() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Matches only the loading message, so the dialog that waits for a command reply does not
		// count as loaded.
		return dialog instanceof ProgressDialog && !dialog.isShowing()
				&& RuntimeEnvironment.getApplication().getString(R.string.loading).equals(shadowOf((ProgressDialog) dialog).getMessage());
	}

	/** Waits up to about 30 s, for the replies that take several 5 s polls. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Up to six rounds of idleUntil at about 5 s each, about 30 s in all.
		for (int i = 0; i < 6 && !done.getAsBoolean(); i++)
			idleUntil(done);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row with this label; returns the dialog it opened, or null. */
	private static AlertDialog row(Setting setting, int label) {
		ListView list = setting.findViewById(R.id.listView);
		// Cleared so that a label with no row returns null instead of an older dialog.
		ShadowAlertDialog.reset();
		for (int i = 0; i < list.getCount(); i++)
			if (name(list, i).equals(setting.getString(label)))
				list.performItemClick(null, i, i);
		// Runs the main looper so the dialog the tap opened is showing.
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void confirm(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static String name(ListView list, int i) {
		// Asks the adapter for a new view of row i, so rows that are not on screen are read too.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView_name)).getText().toString();
	}

	/** Each row as its label and icon name. */
	private static List<String> rows(Setting setting) {
		ListView list = setting.findViewById(R.id.listView);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			Drawable icon = ((ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.imageView_icon)).getDrawable();
			// Each entry is the label and the icon's resource entry name, or the label and an
			// empty string when the row has no icon.
			rows.add(name(list, i) + " " + (icon == null ? "" : setting.getResources().getResourceEntryName(shadowOf(icon).getCreatedFromResId())));
		}
		return rows;
	}

	private static List<String> expected(Setting setting, int... labelsAndIcons) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < labelsAndIcons.length; i += 2)
			rows.add(setting.getString(labelsAndIcons[i]) + " "
					+ (labelsAndIcons[i + 1] == 0 ? "" : setting.getResources().getResourceEntryName(labelsAndIcons[i + 1])));
		return rows;
	}

	private static String text(AlertDialog dialog, int index) {
		return ((EditText) inputs(dialog).get(index)).getText().toString();
	}

	/** The dialog's text fields and spinners, in order. */
	private static List<View> inputs(AlertDialog dialog) {
		List<View> inputs = new ArrayList<>();
		collect(shadowOf(dialog).getView(), inputs);
		return inputs;
	}

	/**
	 * Walks the views depth-first, so the fields come back in layout order.
	 */
	private static void collect(View view, List<View> inputs) {
		if (view instanceof EditText || view instanceof Spinner)
			inputs.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), inputs);
	}
}
