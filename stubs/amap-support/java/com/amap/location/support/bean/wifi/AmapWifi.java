// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// one access point of a scan or the connected one.
package com.amap.location.support.bean.wifi;

public class AmapWifi {
    /**
     * The BSSID as a number, e.g. 00:11:22:33:44:55 is 0x001122334455.
     */
    public long mac;
    public String ssid;
    public int rssi;
    public int frequency;
    /**
     * Seconds since this access point's signal last changed; the collection module fills it.
     */
    public int freshness;
}
