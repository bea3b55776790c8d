package com.fw.gps.aikashenghuo.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One call to the tracker server: the parameters are posted as a form to
 * <server address>/<method>, and the response body is handed to the listeners as the result.
 * A call that fails (no connection, an HTTP error) reaches no listener.
 */
public class WebService {
	public interface WebServiceListener {
		void onWebServiceReceive(String method, int flag, String result);
	}

	private final Context context;
	/**
	 * Handed back untouched, so one listener can tell its calls apart.
	 */
	private final int flag;
	private final boolean showLoading;
	private final String loadingText;
	private final String method;
	private final List<WebServiceListener> listeners = new ArrayList<>();

	/** Shows a loading dialog with loadingText while SyncGet runs. */
	public WebService(Context context, int flag, String loadingText, String method) {
		this(context, flag, true, loadingText, method);
	}

	public WebService(Context context, int flag, boolean showLoading, String method) {
		this(context, flag, showLoading, null, method);
	}

	private WebService(Context context, int flag, boolean showLoading, String loadingText, String method) {
		this.context = context;
		this.flag = flag;
		this.showLoading = showLoading;
		this.loadingText = loadingText;
		this.method = method;
	}

	public void addWebServiceListener(WebServiceListener listener) {
		listeners.add(listener);
	}

	/** Calls the server on a new thread; the listeners are called on the main thread. */
	public void SyncGet(final HashMap<String, Object> params) {
		// Bound to the main looper, so the post below runs on the main thread whichever thread
		// calls this.
		final Handler main = new Handler(Looper.getMainLooper());
		// The dialog is created and shown on the calling thread, so with showLoading on, SyncGet
		// has to be called from the main thread.
		final ProgressDialog dialog = showLoading ? new ProgressDialog(context) : null;
		if (dialog != null) {
			if (loadingText != null)
				dialog.setMessage(loadingText);
			// Not cancelable, so the user waits until the reply or the failure closes it.
			dialog.setCancelable(false);
			dialog.show();
		}
		new Thread(new Runnable() {
			public void run() {
				final String result = call(params);
				main.post(new Runnable() {
					public void run() {
						// Closed on failure too; isShowing skips a dialog that is already gone.
						if (dialog != null && dialog.isShowing())
							dialog.dismiss();
						// On failure only the dialog is closed, and no listener hears of it.
						if (result != null)
							deliver(result);
					}
				});
			}
		}).start();
	}

	/** Calls the server on a new thread and calls the listeners on that same thread. */
	public void SyncGetReturnByThread(final HashMap<String, Object> params) {
		new Thread(new Runnable() {
			public void run() {
				String result = call(params);
				// Listeners run off the main thread here, so they must not touch views directly.
				if (result != null)
					deliver(result);
			}
		}).start();
	}

	private void deliver(String result) {
		for (WebServiceListener listener : listeners)
			listener.onWebServiceReceive(method, flag, result);
	}

	/** Posts the form and returns the body, or null when the call failed. */
	private String call(Map<String, Object> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			// Follows HashMap order, so the order of the fields in the body is not fixed.
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
			byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
			// The address is read on each call, so a changed server address applies from the next
			// request.
			URL url = new URL(AppData.GetInstance(context).getServerAddress() + "/" + method);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The body length is known in advance, so the body is sent with a Content-Length and
			// not chunked.
			conn.setFixedLengthStreamingMode(body.length);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body);
			}
			// Any status other than 200 is a failure, including other 2xx codes.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode());
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) > 0; )
					buf.write(b, 0, n);
			}
			// Decoded as UTF-8 whatever charset the response declares.
			return buf.toString("UTF-8");
		} catch (IOException e) {
			if (Application.isLog)
				Log.e("WebService", method + " failed", e);
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
