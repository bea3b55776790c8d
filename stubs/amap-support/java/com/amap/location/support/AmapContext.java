// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// holds the Context the managers below hand on to Android's own managers.
package com.amap.location.support;

import android.content.Context;

import com.amap.location.support.signal.cell.AmapTelephonyManager;
import com.amap.location.support.signal.gnss.AmapGnssManager;
import com.amap.location.support.signal.status.AmapSwitchManager;
import com.amap.location.support.signal.wifi.AmapWifiManager;

/**
 * Entry point of the support library. A caller gives it a Context once, before the first manager
 * is asked for.
 */
public class AmapContext {
    private static Context sContext;
    private static AmapGnssManager sGnssManager;
    private static AmapWifiManager sWifiManager;
    private static AmapTelephonyManager sTelephonyManager;
    private static AmapSwitchManager sSwitchManager;

    /**
     * Sets the application context; managers made for an earlier context are dropped.
     */
    public static synchronized void setContext(Context context) {
        sContext = context.getApplicationContext();
        sGnssManager = null;
        sWifiManager = null;
        sTelephonyManager = null;
        sSwitchManager = null;
    }

    public static synchronized AmapGnssManager getGnssManager() {
        if (sGnssManager == null) {
            sGnssManager = new AmapGnssManager(sContext);
        }
        return sGnssManager;
    }

    public static synchronized AmapWifiManager getWifiManager() {
        if (sWifiManager == null) {
            sWifiManager = new AmapWifiManager(sContext);
        }
        return sWifiManager;
    }

    public static synchronized AmapTelephonyManager getTelephonyManager() {
        if (sTelephonyManager == null) {
            sTelephonyManager = new AmapTelephonyManager(sContext);
        }
        return sTelephonyManager;
    }

    public static synchronized AmapSwitchManager getSwitchManager() {
        if (sSwitchManager == null) {
            sSwitchManager = new AmapSwitchManager(sContext);
        }
        return sSwitchManager;
    }
}
