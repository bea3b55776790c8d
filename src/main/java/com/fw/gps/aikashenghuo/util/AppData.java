package com.fw.gps.aikashenghuo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login session and the app's settings, kept in SharedPreferences so every screen reads the
 * same values. The start screen fills it after a login.
 */
public class AppData {
	/** Where the tracker server stand-in listens when nothing else is set. */
	public static final String DEFAULT_SERVER = "http://127.0.0.1:8088";
	private final SharedPreferences sp;

	private AppData(Context context) {
		// The application context is used, so holding the preferences never keeps an activity
		// alive.
		sp = context.getApplicationContext().getSharedPreferences("AppData", Context.MODE_PRIVATE);
	}

	/** A view of the stored session; the context caches the preferences, so this is cheap. */
	public static AppData GetInstance(Context context) {
		// Each call makes a new wrapper, but all of them read and write the same "AppData"
		// preferences.
		return new AppData(context);
	}

	/** Base address that WebService posts to, without a trailing slash. */
	public String getServerAddress() {
		// The default applies until setServerAddress stores an address.
		return sp.getString("serverAddress", DEFAULT_SERVER);
	}

	public void setServerAddress(String value) {
		// apply writes to disk in the background, but reads see the new value at once. The key
		// strings are the stored format, so renaming one loses what was saved under the old key.
		sp.edit().putString("serverAddress", value).apply();
	}

	/** 0 a login by account (the device list is in Application), else a login by device. */
	public int getLoginType() {
		return sp.getInt("loginType", 0);
	}

	public void setLoginType(int value) {
		sp.edit().putInt("loginType", value).apply();
	}

	public String getUserPass() {
		// Empty until a login stores the password.
		return sp.getString("userPass", "");
	}

	public void setUserPass(String value) {
		sp.edit().putString("userPass", value).apply();
	}

	/** Id of the device the screens show; -1 before one is chosen. */
	public int getSelectedDevice() {
		return sp.getInt("selectedDevice", -1);
	}

	public void setSelectedDevice(int value) {
		sp.edit().putInt("selectedDevice", value).apply();
	}

	public int getSelectedDeviceModel() {
		return sp.getInt("selectedDeviceModel", 0);
	}

	public void setSelectedDeviceModel(int value) {
		sp.edit().putInt("selectedDeviceModel", value).apply();
	}

	public String getSelectedDeviceSN() {
		return sp.getString("selectedDeviceSN", "");
	}

	public void setSelectedDeviceSN(String value) {
		sp.edit().putString("selectedDeviceSN", value).apply();
	}

	public int getSelectedDeviceVoice() {
		return sp.getInt("selectedDeviceVoice", 0);
	}

	public void setSelectedDeviceVoice(int value) {
		sp.edit().putInt("selectedDeviceVoice", value).apply();
	}

	public int getSelectedDeviceVoiceSK() {
		return sp.getInt("selectedDeviceVoiceSK", 0);
	}

	public void setSelectedDeviceVoiceSK(int value) {
		sp.edit().putInt("selectedDeviceVoiceSK", value).apply();
	}

	public int getSelectedDevicevoiceCX() {
		// The stored key is "selectedDeviceVoiceCX" even though the method names say voiceCX.
		return sp.getInt("selectedDeviceVoiceCX", 0);
	}

	public void setSelectedDevicevoiceCX(int value) {
		sp.edit().putInt("selectedDeviceVoiceCX", value).apply();
	}

	/** Icon code of the selected device, as the server gives it. */
	public void setSelectedDeviceICON(int value) {
		sp.edit().putInt("selectedDeviceICON", value).apply();
	}

	/** The account's time zone, sent as TimeZones with the requests that take it. */
	public String getTimeZone() {
		return sp.getString("timeZone", "");
	}

	public void setTimeZone(String value) {
		sp.edit().putString("timeZone", value).apply();
	}

	/** Command permissions, one 0/1 field per command group joined by "-". */
	public String getCommand() {
		// Empty until a login stores it; split on "-" to get one field per group.
		return sp.getString("command", "");
	}

	public void setCommand(String value) {
		sp.edit().putString("command", value).apply();
	}

	/** 0 km/h, else miles per hour. */
	public int getVelocityUnit() {
		// Stays km/h until a login stores the account's unit.
		return sp.getInt("velocityUnit", 0);
	}

	public void setVelocityUnit(int value) {
		sp.edit().putInt("velocityUnit", value).apply();
	}
}
