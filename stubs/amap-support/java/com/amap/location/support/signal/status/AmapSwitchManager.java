// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// the screen state (PowerManager and the screen on/off broadcasts) and the Wi-Fi connection.
package com.amap.location.support.signal.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells each listener the changes of the action it asks for. The broadcasts are heard only while
 * a listener is added.
 */
public class AmapSwitchManager {
    private static final int ACTION_WIFI_CONNECTION = 5;
    private static final int ACTION_SCREEN = 6;

    private final Context mContext;
    private final List<StatusChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mReceiverRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
                notifyListeners(ACTION_SCREEN, Intent.ACTION_SCREEN_ON.equals(action));
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                notifyListeners(ACTION_WIFI_CONNECTION, info != null && info.isConnected());
            }
        }
    };

    public AmapSwitchManager(Context context) {
        mContext = context;
    }

    public synchronized void addStatusListener(StatusChangeListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        if (!mReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            mContext.registerReceiver(mReceiver, filter);
            mReceiverRegistered = true;
        }
    }

    public synchronized void removeStatusListener(StatusChangeListener listener) {
        mListeners.remove(listener);
        if (mListeners.isEmpty() && mReceiverRegistered) {
            mContext.unregisterReceiver(mReceiver);
            mReceiverRegistered = false;
        }
    }

    public boolean isScreenOn() {
        return ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    private void notifyListeners(int action, boolean status) {
        for (StatusChangeListener listener : mListeners) {
            if (listener.getAction() == action) {
                listener.onChange(action, status, 0, 0);
            }
        }
    }
}
