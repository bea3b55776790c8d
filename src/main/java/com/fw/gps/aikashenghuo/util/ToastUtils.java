package com.fw.gps.aikashenghuo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Short toasts from any thread: the settings screen shows them from its reply and timer threads. */
public class ToastUtils {
	public static void showShortToast(final Context context, final String text) {
		// Already on the main thread: the toast is shown at once, in order with other UI work.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			return;
		}
		// A toast needs a thread with a looper, so calls from worker threads are posted to the
		// main looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
