// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// hands on to Android's WifiManager for scans and the connection.
package com.amap.location.support.signal.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmapWifiManager {
    private final Context mContext;
    private final WifiManager mWifiManager;
    private final Map<WifiStatusListener, BroadcastReceiver> mReceivers = new HashMap<>();

    public AmapWifiManager(Context context) {
        mContext = context;
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The listener hears each finished scan on the looper, told whether it brought new results.
     */
    public synchronized void addListener(final WifiStatusListener listener, Looper looper) {
        if (mReceivers.containsKey(listener)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onWifiInfoChanged(intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
            }
        };
        mReceivers.put(listener, receiver);
        mContext.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION),
                null, new Handler(looper));
    }

    public synchronized void removeListener(WifiStatusListener listener) {
        BroadcastReceiver receiver = mReceivers.remove(listener);
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
    }

    public List<AmapWifi> getScanResults() {
        List<AmapWifi> wifis = new ArrayList<>();
        List<ScanResult> results = mWifiManager.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                wifis.add(wifi(result.BSSID, result.SSID, result.level, result.frequency));
            }
        }
        return wifis;
    }

    /**
     * The connected access point, or null when there is none.
     */
    public AmapWifi getConnectionInfo() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        if (info == null || info.getBSSID() == null) {
            return null;
        }
        return wifi(info.getBSSID(), info.getSSID(), info.getRssi(), info.getFrequency());
    }

    private static AmapWifi wifi(String bssid, String ssid, int rssi, int frequency) {
        AmapWifi wifi = new AmapWifi();
        wifi.mac = toMac(bssid);
        wifi.ssid = ssid;
        wifi.rssi = rssi;
        wifi.frequency = frequency;
        return wifi;
    }

    public boolean isWifiEnabled() {
        return mWifiManager.isWifiEnabled();
    }

    public boolean isScanAlwaysAvailable() {
        return mWifiManager.isScanAlwaysAvailable();
    }

    public boolean startScan() {
        return mWifiManager.startScan();
    }

    private static long toMac(String bssid) {
        return Long.parseLong(bssid.replace(":", ""), 16);
    }
}
