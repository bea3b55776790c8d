/*
 * Collects GNSS fixes and bundles each valid, non-mock fix with the latest Wi-Fi scan, connected
 * MAC, cell list, network info and NMEA timestamp for a SignalListener. requestGpsUpdates
 * registers location, satellite-status and NMEA listeners on the given looper, and
 * removeGpsUpdates unregisters them. The first accepted fix starts the Wi-Fi and cell scanners,
 * which run until stopWifiScan. Satellite updates pause Wi-Fi scanning while fewer than four
 * satellites are used, resume it when enough return, and are forwarded to the listener.
 */
package com.amap.location.collection.wrapper;

import android.os.Looper;

import com.amap.location.collection.CollectionConfig;
import com.amap.location.collection.collector.FpsCollector;
import com.amap.location.collection.utils.GpsUtil;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationGnss;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;

import java.util.List;

public class SignalWrapper {
    private static final String TAG = "SignalWrapper";
    private final Object mLock = new Object();
    /**
     * Set and cleared under mLock by the request and remove methods; the location callback drops
     * any fix delivered while it is false.
     */
    private boolean mIsRequesting;
    /**
     * Starts false, so a first report with fewer than four used satellites pauses scanning while a
     * first strong report changes nothing.
     */
    private boolean mIsGpsSignalWeak;
    private SignalListener mSignalListener;
    private Looper mLooper;
    private WifiScanner mWifiScanner;
    private CellScanner mCellScanner;
    /**
     * Makes the scanners start once per start/stop cycle however many fixes arrive.
     */
    private boolean mWifiCellStarted = false;
    /**
     * Each bundled fix copies whatever value is current here, which stays 0 until the first NMEA
     * sentence arrives.
     */
    private long mNmeaTime; //nmea的时间戳


    private AmapLocationListener mLocationListener = new AmapLocationListener() {
        @Override
        public void onLocationChanged(AmapLocation location) {
            // Other location types, and null, fail the instanceof test and are ignored.
            if (!(location instanceof AmapLocationGnss)) {
                return;
            }
            AmapLocationGnss locationGnss = (AmapLocationGnss) location;
            if (!mIsRequesting) {
                return;
            }
            try {
                if (!GpsUtil.isValid(locationGnss)) {
                    return;
                }
                if (locationGnss.mock) {
                    //不收集mock点
                    return;
                }
                // Scanning begins only after a fix passes the validity and mock checks; later
                // fixes just re-set the started flag.
                startWifiScan(); //定位成功之后开启wifi扫描
                if (null != mSignalListener) {
                    // startScan only posts its work to this same looper, so the first fix of a
                    // cycle is bundled with the cached copy before any new scan runs.
                    WifiScanner.WifiScanResult wifiScanResult = mWifiScanner.getLastScanResult();
                    FpsCollector.Data wrapper = new FpsCollector.Data();
                    wrapper.location = locationGnss;
                    wrapper.wifis = wifiScanResult.scanResults;
                    wrapper.mainMac = mWifiScanner.getMainMac();
                    wrapper.wifiEnable = mWifiScanner.isWifiEnable();
                    wrapper.wifiScanResultsTime = wifiScanResult.time;

                    wrapper.nmeaTime = mNmeaTime;

                    // Network type and operator are read fresh for every fix; the type is cast to
                    // byte, keeping its low eight bits.
                    wrapper.networkType = (byte) AmapContext.getTelephonyManager().getNetworkType();
                    wrapper.networkOperator = AmapContext.getTelephonyManager().getNetworkOperator();
                    wrapper.cells = mCellScanner.getCellList();
                    wrapper.airplaneOn = mCellScanner.isAirplaneOn();

                    mSignalListener.onLocationChanged(locationGnss, wrapper);
                }
            } catch (Throwable e) {
                // Any failure while building the bundle drops this fix after logging instead of
                // escaping the location callback.
                ALLog.d(e);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status) {
        }
    };

    private AmapSatelliteStatusListener mSatelliteStatusListener = new AmapSatelliteStatusListener() {
        @Override
        public void onStarted() {
            //do nothing
        }

        @Override
        public void onStopped() {
            //do nothing
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            //do nothing
        }

        @Override
        public void onGpsStatusListener(int usedSatelliteCount, int usableSatelliteCount,
                                        float averageSnr, List<AmapSatellite> satelliteList) {
            // The weak-signal check runs before forwarding, so Wi-Fi scanning is paused or resumed
            // even with no listener set.
            onSatelliteChanged(usedSatelliteCount);
            if (null != mSignalListener) {
                mSignalListener.onGpsSatelliteChanged(usedSatelliteCount, usableSatelliteCount, averageSnr, satelliteList);
            }
        }
    };

    /**
     * The scanners are created here but not started, and use the same looper as the GNSS
     * callbacks, so all their work runs on that looper's thread.
     */
    public SignalWrapper(CollectionConfig.FpsCollectorConfig config, SignalListener signalListener, Looper looper) {
        mLooper = looper;
        mSignalListener = signalListener;
        mWifiScanner = new WifiScanner(config, looper);
        mCellScanner = new CellScanner(looper);
    }

    public void requestGpsUpdates(String provider, long minTime) {
        synchronized (mLock) {
            //注册定位监听
            mIsRequesting = true;
            try {
                // A minimum distance of 0 leaves minTime as the only throttle; a failure in one
                // registration skips those after it.
                AmapContext.getGnssManager().requestLocationUpdates(provider, minTime, 0, mLocationListener, mLooper);
                AmapContext.getGnssManager().registerSatelliteStatusCallback(mSatelliteStatusListener, mLooper);
                AmapContext.getGnssManager().addNmeaListener(mNmeaListener, mLooper);
            } catch (Throwable e) {
                ALLog.d(e);
            }
        }
    }

    private AmapNmeaListener mNmeaListener = new AmapNmeaListener() {
        @Override
        public void onNmeaReceived(long timestamp, String nmea) {
            mNmeaTime = timestamp;
        }
    };

    public void removeGpsUpdates() {
        synchronized (mLock) {
            // Only the listeners are removed here; the Wi-Fi and cell scanners keep running until
            // stopWifiScan.
            mIsRequesting = false;
            try {
                AmapContext.getGnssManager().removeNmeaListener(mNmeaListener);
                AmapContext.getGnssManager().unregisterSatelliteStatusCallback(mSatelliteStatusListener);
                AmapContext.getGnssManager().removeUpdates(mLocationListener);
            } catch (SecurityException e) {
                ALLog.d(e);
            } catch (Throwable e) {
                ALLog.d(e);
            }
        }
    }

    /**
     * Acts only on a transition: for used counts 5, 3, 2, 6 it pauses at 3, does nothing at 2 and
     * resumes at 6.
     */
    private void onSatelliteChanged(int usedSatelliteCount) {
        boolean isGpsSignalWeak = false;
        if (usedSatelliteCount < 4) {
            isGpsSignalWeak = true;
        }
        if (mIsGpsSignalWeak != isGpsSignalWeak) {
            mIsGpsSignalWeak = isGpsSignalWeak;
            if (mIsGpsSignalWeak) {
                mWifiScanner.pauseScan();
            } else {
                mWifiScanner.resumeScan();
            }
        }
    }

    private void startWifiScan() {
        if (!mWifiCellStarted) {
            mWifiScanner.startScan();
            mCellScanner.start();
        }
        mWifiCellStarted = true;
    }

    /**
     * Calling this again, or before any fix started the scanners, only clears the flag.
     */
    public void stopWifiScan() {
        if (mWifiCellStarted) {
            mCellScanner.stop();
            mWifiScanner.stopScan();
        }
        mWifiCellStarted = false;
    }

    public interface SignalListener {
        void onLocationChanged(AmapLocationGnss location, FpsCollector.Data data);

        void onGpsSatelliteChanged(int usedSatelliteCount, int usableSatelliteCount,
                                   float averageSnr, List<AmapSatellite> satelliteList);
    }
}
