// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// receives NMEA sentences.
package com.amap.location.support.signal.gnss;

public interface AmapNmeaListener {
    void onNmeaReceived(long timestamp, String nmea);
}
