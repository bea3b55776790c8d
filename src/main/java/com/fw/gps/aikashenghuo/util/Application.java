package com.fw.gps.aikashenghuo.util;

import org.json.JSONArray;

/**
 * The app's Application: holds the account's device list that the screens read after a login.
 */
public class Application extends android.app.Application {
	/**
	 * Off by default; WebService logs failed calls only when this is on.
	 */
	public static boolean isLog = false;
	private static Application instance;
	/**
	 * Never null: it starts empty and a null set is replaced by an empty array, so readers need no
	 * null check.
	 */
	private static JSONArray deviceListArray = new JSONArray();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set only once Android creates the Application, so getInstance returns null before then.
		instance = this;
	}

	public static Application getInstance() {
		return instance;
	}

	public static JSONArray GetDeviceListArray() {
		return deviceListArray;
	}

	public static void SetDeviceListArray(JSONArray array) {
		deviceListArray = array == null ? new JSONArray() : array;
	}
}
