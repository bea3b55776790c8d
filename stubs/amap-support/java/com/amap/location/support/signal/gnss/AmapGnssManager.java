// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// hands on to Android's LocationManager for fixes, satellite status and NMEA.
package com.amap.location.support.signal.gnss;

import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationGnss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fixes of the GPS provider come as AmapLocationGnss, carrying the used-satellite count and
 * average SNR of the last satellite status; fixes of other providers come as AmapLocation.
 */
public class AmapGnssManager {
    private final LocationManager mLocationManager;
    private final Map<AmapLocationListener, LocationListener> mLocationListeners = new HashMap<>();
    private final Map<AmapSatelliteStatusListener, GnssStatus.Callback> mStatusCallbacks = new HashMap<>();
    private final Map<AmapNmeaListener, OnNmeaMessageListener> mNmeaListeners = new HashMap<>();
    private volatile int mUsedSatelliteCount;
    private volatile float mAverageSnr;

    public AmapGnssManager(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized void requestLocationUpdates(String provider, long minTime, float minDistance,
                                                    final AmapLocationListener listener, Looper looper) {
        LocationListener locationListener = mLocationListeners.get(listener);
        if (locationListener == null) {
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(toAmapLocation(location));
                }

                @Override
                public void onProviderDisabled(String provider) {
                    listener.onProviderDisabled(provider);
                }

                @Override
                public void onProviderEnabled(String provider) {
                    listener.onProviderEnabled(provider);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    listener.onStatusChanged(provider, status);
                }
            };
            mLocationListeners.put(listener, locationListener);
        }
        mLocationManager.requestLocationUpdates(provider, minTime, minDistance, locationListener, looper);
    }

    public synchronized void removeUpdates(AmapLocationListener listener) {
        LocationListener locationListener = mLocationListeners.remove(listener);
        if (locationListener != null) {
            mLocationManager.removeUpdates(locationListener);
        }
    }

    public synchronized void registerSatelliteStatusCallback(final AmapSatelliteStatusListener listener, Looper looper) {
        GnssStatus.Callback callback = new GnssStatus.Callback() {
            @Override
            public void onStarted() {
                listener.onStarted();
            }

            @Override
            public void onStopped() {
                listener.onStopped();
            }

            @Override
            public void onFirstFix(int ttffMillis) {
                listener.onFirstFix(ttffMillis);
            }

            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                List<AmapSatellite> satellites = new ArrayList<>();
                int used = 0;
                int usable = 0;
                float usedCn0 = 0;
                for (int i = 0; i < status.getSatelliteCount(); i++) {
                    AmapSatellite satellite = new AmapSatellite();
                    satellite.prn = status.getSvid(i);
                    satellite.cn0 = status.getCn0DbHz(i);
                    satellite.elevation = status.getElevationDegrees(i);
                    satellite.azimuth = status.getAzimuthDegrees(i);
                    satellite.usedInFix = status.usedInFix(i);
                    satellites.add(satellite);
                    if (satellite.cn0 > 0) {
                        usable++;
                    }
                    if (satellite.usedInFix) {
                        used++;
                        usedCn0 += satellite.cn0;
                    }
                }
                float averageSnr = used > 0 ? usedCn0 / used : 0;
                mUsedSatelliteCount = used;
                mAverageSnr = averageSnr;
                listener.onGpsStatusListener(used, usable, averageSnr, satellites);
            }
        };
        unregisterSatelliteStatusCallback(listener);
        mStatusCallbacks.put(listener, callback);
        mLocationManager.registerGnssStatusCallback(callback, new Handler(looper));
    }

    public synchronized void unregisterSatelliteStatusCallback(AmapSatelliteStatusListener listener) {
        GnssStatus.Callback callback = mStatusCallbacks.remove(listener);
        if (callback != null) {
            mLocationManager.unregisterGnssStatusCallback(callback);
        }
    }

    public synchronized void addNmeaListener(final AmapNmeaListener listener, Looper looper) {
        OnNmeaMessageListener nmeaListener = new OnNmeaMessageListener() {
            @Override
            public void onNmeaMessage(String message, long timestamp) {
                listener.onNmeaReceived(timestamp, message);
            }
        };
        removeNmeaListener(listener);
        mNmeaListeners.put(listener, nmeaListener);
        mLocationManager.addNmeaListener(nmeaListener, new Handler(looper));
    }

    public synchronized void removeNmeaListener(AmapNmeaListener listener) {
        OnNmeaMessageListener nmeaListener = mNmeaListeners.remove(listener);
        if (nmeaListener != null) {
            mLocationManager.removeNmeaListener(nmeaListener);
        }
    }

    private AmapLocation toAmapLocation(Location location) {
        AmapLocation result;
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            AmapLocationGnss gnss = new AmapLocationGnss();
            gnss.nmeaTime = location.getTime();
            gnss.sytemUtcTime = System.currentTimeMillis();
            gnss.satelliteCount = mUsedSatelliteCount;
            gnss.aveSnr = mAverageSnr;
            result = gnss;
        } else {
            result = new AmapLocation();
        }
        result.latitude = location.getLatitude();
        result.longitude = location.getLongitude();
        result.altitude = location.getAltitude();
        result.accuracy = location.getAccuracy();
        result.speed = location.getSpeed();
        result.bearing = location.getBearing();
        result.mock = location.isFromMockProvider();
        return result;
    }
}
