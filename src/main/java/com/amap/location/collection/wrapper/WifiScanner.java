/*
 * Runs repeated Wi-Fi scans through the platform Wi-Fi manager and caches the latest results,
 * their time and the connected access point's MAC for readers. The public-facing methods only post
 * or remove WorkHandler messages, so the real work runs in order on one looper. MSG_START
 * registers the scan-result and connection-status listeners, requests a first scan and reads the
 * MAC; each scan-result callback then reschedules the next scan, and MSG_STOP unregisters the
 * listeners, clears the cache and drops pending scans. The cache is guarded by mDataLock.
 */
package com.amap.location.collection.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.location.collection.CollectionConfig;
import com.amap.location.collection.freshness.RssiManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.StatusChangeListener;
import com.amap.location.support.signal.wifi.WifiStatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Runs periodic Wi-Fi scans on the given looper and caches the last results. Each completed scan
 * schedules the next one after mScanInterval ms unless scanning is paused, so the scan loop
 * depends on scan-result callbacks.
 */
public class WifiScanner {
    private static final String TAG = "WifiScanner";

    /**
     * Held around posting and removing scan messages: startScan and the MSG_STOP handler take the
     * write side, the other callers the read side.
     */
    private final ReentrantReadWriteLock mLock;

    private final Object mDataLock = new Object();
    /**
     * Replaced wholesale by each successful scan callback and cleared on stop; readers get a copy,
     * never this list.
     */
    private List<AmapWifi> mLastScanResults = new ArrayList<>();
    private long mLastScanResultsTime = 0;
    /**
     * MAC of the connected access point; stays -1 until a connection is read and is left unchanged
     * when connection info is null.
     */
    private long mMainMac = -1;

    /**
     * Fixed from config; when false no scan is ever requested and the rescan loop never schedules,
     * though MSG_START still registers the listeners.
     */
    private boolean mIsScanAllowed;
    /**
     * Checked by the scan callback before rescheduling, so a pause also stops the loop that the
     * next result would otherwise restart.
     */
    private volatile boolean mIsPaused;
    private int mScanInterval;
    private Handler mWorkHandler;

    public WifiScanner(CollectionConfig.FpsCollectorConfig config , Looper looper) {
        //根据配置更新
        mIsScanAllowed = config.isScanWifiAllowed();
        mScanInterval = config.getScanWifiInterval();

        mWorkHandler = new WorkHandler(looper);
        mLock = new ReentrantReadWriteLock();
    }

    private void initialize() {
        // Results arrive on the work looper, the same thread that handles the posted scan
        // messages.
        AmapContext.getWifiManager().addListener(mWifiStatusListener, mWorkHandler.getLooper());
        AmapContext.getSwitchManager().addStatusListener(mWifiConnectedStatus);
    }

    private void release() {
        synchronized (mDataLock) {
            mLastScanResultsTime = 0;
            // The cache can be null when the manager returned no list, hence the check.
            if (null != mLastScanResults) {
                mLastScanResults.clear();
            }
        }

        AmapContext.getSwitchManager().removeStatusListener(mWifiConnectedStatus);
        AmapContext.getWifiManager().removeListener(mWifiStatusListener);
    }

    /**
     * 用户网络连接状态变化监听
     */
    private StatusChangeListener mWifiConnectedStatus = new StatusChangeListener() {
        @Override
        public int getAction() {
            // wifi连接状态
            return 5;
        }

        @Override
        public void onChange(int action, boolean lastStatus, int status, int currentStatus) {
            // Other actions are ignored; the MAC refresh is posted so it runs on the work looper.
            if (action == getAction()) {
                mWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMainMac();
                    }
                });
            }
        }
    };

    private WifiStatusListener mWifiStatusListener = new WifiStatusListener() {
        @Override
        public void onWifiInfoChanged(boolean isScanResultsAvailable) {
            try {
                //更新wifi数据
                if (isScanResultsAvailable) {
                    //刷新成功才更新wifi数据
                    synchronized (mDataLock) {
                        // The time is when the callback ran, not when the scan happened, and is
                        // written with the list under one lock so readers always see a matching
                        // pair.
                        mLastScanResultsTime = System.currentTimeMillis();
                        mLastScanResults = AmapContext.getWifiManager().getScanResults();
                        RssiManager.updateWifiList(mLastScanResults);
                    }
                }

                //重复扫描，继续调用startScan
                if (mIsScanAllowed && !mIsPaused) {
                    mLock.readLock().lock();
                    try {
                        mWorkHandler.removeMessages(WorkHandler.MSG_SCAN_WIFI);
                        mWorkHandler.sendEmptyMessageDelayed(WorkHandler.MSG_SCAN_WIFI, mScanInterval);
                    } finally {
                        mLock.readLock().unlock();
                    }
                }
            } catch (Throwable t) {
                ALLog.d(t);
            }
        }
    };

    private void startScanActive() {
        if (!mIsScanAllowed) {
            return; //未被授权
        }

        // Scanning is skipped while Wi-Fi is off, whereas isWifiEnable also reports true when
        // background scanning is available.
        if (!AmapContext.getWifiManager().isWifiEnabled()) {
            return;
        }

        try {
            AmapContext.getWifiManager().startScan();
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    private void updateMainMac() {
        AmapWifi connectionInfo = AmapContext.getWifiManager().getConnectionInfo();
        if (null != connectionInfo) {
            mMainMac = connectionInfo.mac;
        }
    }

    WifiScanResult getLastScanResult() {
        WifiScanResult result = new WifiScanResult();
        synchronized (mDataLock) {
            // With a null cache the caller gets an empty list and time 0; otherwise the list is
            // copied so the caller never holds the live cache.
            if (null == mLastScanResults) {
                return result;
            }
            result.scanResults.addAll(mLastScanResults);
            result.time = mLastScanResultsTime;
        }
        return result;
    }

    long getMainMac() {
        return mMainMac;
    }

    boolean isWifiEnable() {
        return AmapContext.getWifiManager().isWifiEnabled()
                || AmapContext.getWifiManager().isScanAlwaysAvailable();
    }

    void pauseScan() {
        mIsPaused = true;
        mLock.readLock().lock();
        try {
            mWorkHandler.removeMessages(WorkHandler.MSG_SCAN_WIFI);
        } finally {
            mLock.readLock().unlock();
        }
    }

    void resumeScan() {
        mIsPaused = false;
        mLock.readLock().lock();
        try {
            // Scans at once on resume unless a scan is already pending, so resuming twice does not
            // queue two scans.
            if (!mWorkHandler.hasMessages(WorkHandler.MSG_SCAN_WIFI)) {
                mWorkHandler.sendEmptyMessage(WorkHandler.MSG_SCAN_WIFI);
            }
        } finally {
            mLock.readLock().unlock();
        }
    }

    void startScan() {
        mLock.writeLock().lock();
        try {
            // Only posts MSG_START; registration, the first scan and the MAC read happen later on
            // the work looper.
            mWorkHandler.sendEmptyMessage(WorkHandler.MSG_START);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    void stopScan() {
        mLock.readLock().lock();
        try {
            // Posted rather than run directly, so the stop is ordered after any message already
            // queued, including a start.
            mWorkHandler.sendEmptyMessage(WorkHandler.MSG_STOP);
        } finally {
            mLock.readLock().unlock();
        }

    }

    /**
     * Snapshot from getLastScanResult: a copied list and the time it was cached, 0 when nothing
     * was cached.
     */
    static class WifiScanResult {
        List<AmapWifi> scanResults = new ArrayList<>();
        long time;
    }

    private final class WorkHandler extends Handler {
        private static final int MSG_START = 0;
        private static final int MSG_STOP = 1;
        private static final int MSG_SCAN_WIFI = 2;

        WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_START:
                        // Listeners are registered before the first scan request so its result
                        // callback is not missed.
                        initialize();
                        startScanActive();
                        updateMainMac();
                        break;
                    case MSG_STOP:
                        release();
                        // Drops the pending scans only, so a MSG_START sent after this message
                        // still starts the scanner again.
                        mLock.writeLock().lock();
                        try {
                            mWorkHandler.removeMessages(MSG_SCAN_WIFI);
                        } finally {
                            mLock.writeLock().unlock();
                        }
                        break;
                    case MSG_SCAN_WIFI:
                        startScanActive();
                        break;
                    default:
                        break;
                }
            } catch (Throwable t) {
                ALLog.d(t);
            }
        }
    }
}
