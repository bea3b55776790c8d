package com.fw.gps.aikashenghuo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background alarm service, named in the manifest. The settings screen stops it once
 * the device is deleted; nothing in this part starts it or binds to it.
 */
public class Alert extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// No binding is offered, so a bindService call gets no binder.
		return null;
	}
}
