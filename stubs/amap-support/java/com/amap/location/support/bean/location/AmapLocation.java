// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// a fix as the GNSS manager hands it on from Android's LocationManager.
package com.amap.location.support.bean.location;

public class AmapLocation {
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float speed;
    public float bearing;
    public boolean mock;
}
