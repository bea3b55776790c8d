// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// told when a Wi-Fi scan has finished.
package com.amap.location.support.signal.wifi;

public interface WifiStatusListener {
    void onWifiInfoChanged(boolean isScanResultsAvailable);
}
