/*
 * Validates the typed name and password, posts them with the login type to the server's "Login"
 * method, and handles the reply on the main thread. A reply with state 0 stores the session and
 * the first device in AppData. An account login also stores the whole device list in Application,
 * while a device login stores that device's model, serial and voice settings. Only after this does
 * layout_screens become visible. The other two buttons open their screens directly.
 */
package com.fw.gps.aikashenghuo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;

import com.fw.gps.aikashenghuo.R;
import com.fw.gps.aikashenghuo.util.AppData;
import com.fw.gps.aikashenghuo.util.Application;
import com.fw.gps.aikashenghuo.util.ToastUtils;
import com.fw.gps.aikashenghuo.util.WebService;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: logs in by account (login type 0) or by device (login type 1), stores the session
 * that the other screens read, then offers the device information and settings screens.
 */
public class Login extends Activity implements WebService.WebServiceListener {
	/**
	 * Set on the click and read in the reply, so the stored type and password are the ones that
	 * were sent.
	 */
	private int loginType;
	private String pass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.login);
		findViewById(R.id.button_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = ((EditText) findViewById(R.id.editText_name)).getText().toString().trim();
				pass = ((EditText) findViewById(R.id.editText_password)).getText().toString();
				// The name is trimmed but the password is not; if either is empty, no request is
				// made.
				if (name.length() == 0 || pass.length() == 0) {
					ToastUtils.showShortToast(Login.this, getString(R.string.login_empty));
					return;
				}
				// 1 when the device radio is checked, otherwise 0 (account).
				loginType = ((RadioButton) findViewById(R.id.radio_device)).isChecked() ? 1 : 0;
				WebService ws = new WebService(Login.this, 0, getString(R.string.loading), "Login");
				HashMap<String, Object> parm = new HashMap<String, Object>();
				parm.put("LoginType", loginType);
				parm.put("Name", name);
				parm.put("Pass", pass);
				ws.addWebServiceListener(Login.this);
				ws.SyncGet(parm);
			}
		});
		findViewById(R.id.button_deviceinfo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Login.this, DeviceInfo.class));
			}
		});
		findViewById(R.id.button_setting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Login.this, Setting.class));
			}
		});
	}

	@Override
	public void onWebServiceReceive(String method, int flag, String result) {
		try {
			JSONObject json = new JSONObject(result);
			// Any nonzero state is a failure. A reply that is not JSON or lacks a key throws
			// JSONException, which ends in the same toast below.
			if (json.getInt("state") != 0) {
				ToastUtils.showShortToast(this, getString(R.string.login_failed));
				return;
			}
			JSONArray devices = json.getJSONArray("deviceList");
			// The first device becomes the selected one; an empty list throws here, before
			// anything is stored.
			JSONObject device = devices.getJSONObject(0);
			AppData appData = AppData.GetInstance(this);
			appData.setLoginType(loginType);
			appData.setUserPass(pass);
			appData.setSelectedDevice(device.getInt("id"));
			appData.setCommand(json.getString("command"));
			appData.setVelocityUnit(json.getInt("velocityUnit"));
			appData.setTimeZone(json.getString("timeZone"));
			// Only an account login keeps the list, because the user can pick among several
			// devices; a device login has just the one.
			if (loginType == 0) {
				Application.SetDeviceListArray(devices);
			} else {
				appData.setSelectedDeviceModel(device.getInt("model"));
				appData.setSelectedDeviceSN(device.getString("sn"));
				appData.setSelectedDeviceVoice(device.getInt("voice"));
				appData.setSelectedDeviceVoiceSK(device.getInt("voiceSK"));
				appData.setSelectedDevicevoiceCX(device.getInt("voiceCX"));
			}
			// Reached only when every field above was read without an exception.
			findViewById(R.id.layout_screens).setVisibility(View.VISIBLE);
		} catch (JSONException e) {
			ToastUtils.showShortToast(this, getString(R.string.login_failed));
		}
	}
}
