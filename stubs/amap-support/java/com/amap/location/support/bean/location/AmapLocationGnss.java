// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// a fix from the GPS provider, with the satellites of the last status seen.
package com.amap.location.support.bean.location;

public class AmapLocationGnss extends AmapLocation {
    /**
     * UTC time of the fix from the GNSS receiver, in ms.
     */
    public long nmeaTime;
    /**
     * System clock, in ms, when the fix arrived.
     */
    public long sytemUtcTime;
    public int satelliteCount;
    public float aveSnr;
}
