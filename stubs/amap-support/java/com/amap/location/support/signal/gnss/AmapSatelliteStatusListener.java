// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// receives the GNSS engine's state and its satellites.
package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.gnss.AmapSatellite;

import java.util.List;

public interface AmapSatelliteStatusListener {
    void onStarted();

    void onStopped();

    void onFirstFix(int ttffMillis);

    /**
     * Used satellites are those in the fix, usable ones those with a signal; the average SNR is
     * the mean C/N0 of the used ones.
     */
    void onGpsStatusListener(int usedSatelliteCount, int usableSatelliteCount,
                             float averageSnr, List<AmapSatellite> satelliteList);
}
