// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// one satellite of a GnssStatus.
package com.amap.location.support.bean.gnss;

public class AmapSatellite {
    public int prn;
    public float cn0;
    public float elevation;
    public float azimuth;
    public boolean usedInFix;
}
