// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// receives the fixes of AmapGnssManager.requestLocationUpdates.
package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.location.AmapLocation;

public interface AmapLocationListener {
    void onLocationChanged(AmapLocation location);

    void onProviderDisabled(String provider);

    void onProviderEnabled(String provider);

    void onStatusChanged(String provider, int status);
}
