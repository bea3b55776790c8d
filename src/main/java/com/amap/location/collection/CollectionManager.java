/*
 * Runs signal collection on a dedicated "collection" HandlerThread. init starts the thread, and
 * its looper setup creates the UploadSaveManager and the WorkHandler, may register a screen
 * listener, and starts passive GPS listening through a SignalWrapper. Each fix reaches onLocation,
 * which builds fps and track records, compresses and encrypts their payloads and saves them.
 * destroy may arrive before the handler exists, so a flag guarded by mLock defers it until the
 * looper is ready, and teardown runs on the worker thread and ends by quitting it.
 */
package com.amap.location.collection;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.location.collection.collector.FpsCollector;
import com.amap.location.collection.collector.TrackCollector;
import com.amap.location.collection.common.CollectionData;
import com.amap.location.collection.freshness.RssiManager;
import com.amap.location.collection.uploadsave.UploadSaveManager;
import com.amap.location.collection.utils.AESUtil;
import com.amap.location.collection.wrapper.SignalWrapper;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocationGnss;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.StatusChangeListener;
import com.amap.location.support.util.GZipUtil;

import java.util.List;

public class CollectionManager {
    private static final String TAG = "CollectionManager";
    private TrackCollector mTrackCollector;
    private SignalWrapper mSignalWrapper;
    private Context mContext;
    private CollectionConfig mConfig;
    private UploadSaveManager mUploadSaveManager;
    private HandlerThread mHandlerThread;
    /**
     * Volatile because it is written on the worker thread and read by destroy and the
     * network-locator calls from other threads; it stays null until the looper is ready.
     */
    private volatile WorkHandler mHandler;
    private Looper mLooper;
    /**
     * Records a destroy request made before mHandler existed; it is read and cleared under mLock
     * in onLooperPrepared.
     */
    private boolean mHasDestroyed = false;
    private final Object mLock = new Object();

    public CollectionManager(Context context, CollectionConfig config) {
        mContext = context;
        mConfig = config;
    }

    private boolean isCollectionEnabled() {
        ALLog.i(TAG, "fps open:" + mConfig.getFpsCollectorConfig().isEnabled()
                + " track open:" + mConfig.getTrackCollectorConfig().isEnabled());
        return mConfig.getFpsCollectorConfig().isEnabled() || mConfig.getTrackCollectorConfig().isEnabled();
    }

    /**
     * Holding mLock makes the null check and the flag write atomic with handler creation, so a
     * destroy that races thread startup is either sent as a message or picked up from the flag,
     * never lost.
     */
    void destroy() {
        synchronized (mLock) {
            if (mHandler != null) {
                mHandler.obtainMessage(WorkHandler.MSG_DESTROY).sendToTarget();
            } else {
                mHasDestroyed = true;
            }
        }
    }

    /**
     * Returns null until the worker thread has created both the handler and the upload manager.
     */
    CollectionData getNetworkLocatorUploadData() {
        if (mHandler != null && mUploadSaveManager != null) {
            return mUploadSaveManager.getNetworkLocatorUploadData();
        }

        return null;
    }

    void onNetworkLocatorUploadFinish(boolean success, CollectionData data) {
        if (data == null) {
            return;
        }
        if (mHandler != null && mUploadSaveManager != null) {
            mUploadSaveManager.onNetworkLocatorUploadFinish(success, data);
        }
    }

    /**
     * Exceptions are logged and swallowed, and a throw in the fps branch also skips the track
     * branch for that fix. Each payload is gzip-compressed, then passed to AESUtil.encrypt with
     * the process name, and the result replaces the record's data before it is saved.
     */
    private void onLocation(AmapLocationGnss location, FpsCollector.Data data) {
        try {
            if (mConfig.getFpsCollectorConfig().isEnabled()) {
                CollectionData collectionData = FpsCollector.getInstance().build(data);
                if (collectionData != null && mUploadSaveManager != null) {
                    collectionData.setData(AESUtil.encrypt(HeaderConfig.getProcessName(), GZipUtil.compress(collectionData.getData())));
                    mUploadSaveManager.save(collectionData);
                }
            }
            if (mConfig.getTrackCollectorConfig().isEnabled()) {
                // Created lazily on the first fix that arrives with track collection on; satellite
                // updates are ignored until then.
                if (mTrackCollector == null) {
                    mTrackCollector = new TrackCollector(mConfig.getTrackCollectorConfig());
                }
                CollectionData collectionData = mTrackCollector.build(location);
                if (collectionData != null && mUploadSaveManager != null) {
                    collectionData.setData(AESUtil.encrypt(HeaderConfig.getProcessName(), GZipUtil.compress(collectionData.getData())));
                    mUploadSaveManager.save(collectionData);
                }
            }
        } catch (Throwable e) {
            ALLog.d(e);
        }
    }

    private SignalWrapper.SignalListener mSignalListener = new SignalWrapper.SignalListener() {
        @Override
        public void onLocationChanged(final AmapLocationGnss location, final FpsCollector.Data data) {
            onLocation(location, data);
        }

        @Override
        public void onGpsSatelliteChanged(int usedSatelliteCount, int usableSatelliteCount,
                                          float averageSnr, List<AmapSatellite> satelliteList) {
            if (mTrackCollector != null) {
                mTrackCollector.onGpsStatusListener(usedSatelliteCount, usableSatelliteCount, averageSnr, satelliteList);
            }
        }
    };

    private StatusChangeListener mScreenStateListener = new StatusChangeListener() {
        @Override
        public void onChange(int action, boolean isScreenOn, int extra1, int extra2) {
            // This listener also receives other status actions, so anything but its own action
            // code is dropped.
            if (action != getAction()) {
                return;
            }

            // Screen changes start or stop listening only when stop-on-screen-off is configured.
            if (isScreenOn) {
                if (mConfig.isStopCollectionWhenScreenOff()) {
                    startListenLocation();
                }
            } else {
                if (mConfig.isStopCollectionWhenScreenOff()) {
                    stopListenLocation();
                }
            }
        }

        @Override
        public int getAction() {
            // screen on/off status
            return 6;
        }
    };

    /**
     * Returns at once if a wrapper already exists, so repeated screen-on events do not register
     * twice.
     */
    private void startListenLocation() {
        if (mSignalWrapper != null) {
            return;
        }

        final boolean fpsCollect = mConfig.getFpsCollectorConfig().isEnabled();
        final boolean trackCollect = mConfig.getTrackCollectorConfig().isEnabled();
        //轮循间隔(毫秒)
        long interval = 0;
        if (fpsCollect) {
            interval = 1000L;
        }

        if (trackCollect) {
            if (fpsCollect) {
                interval = Math.min(interval, 2000L);
            } else {
                interval = 2000L;
            }
        }

        try {
            if (mSignalWrapper == null) {
                mSignalWrapper = new SignalWrapper(mConfig.getFpsCollectorConfig(), mSignalListener, mLooper);
            }
            mSignalWrapper.requestGpsUpdates("passive", interval);
        } catch (Throwable e) {
            ALLog.d(e);
        }
    }

    /**
     * Nulling the wrapper lets a later startListenLocation build a fresh one; the RSSI data kept
     * by RssiManager is cleared along with it.
     */
    private void stopListenLocation() {
        try {
            if (mSignalListener != null && mSignalWrapper != null) {
                mSignalWrapper.stopWifiScan();
                mSignalWrapper.removeGpsUpdates();
                mSignalWrapper = null;
                RssiManager.clearData();
            }
        } catch (Throwable e) {
            ALLog.d(e);
        }
    }

    /**
     * Does nothing when neither collector is enabled, so no thread or handler exists and a later
     * destroy only sets mHasDestroyed.
     */
    public void init() {
        if (!isCollectionEnabled()) {
            return;
        }

        mHandlerThread = new HandlerThread("collection") {
            @Override
            protected void onLooperPrepared() {
                try {
                    mLooper = this.getLooper();
                    if (mUploadSaveManager == null) {
                        mUploadSaveManager = new UploadSaveManager(mContext, mLooper, mConfig);
                    }
                    mUploadSaveManager.init();
                    synchronized (mLock) {
                        mHandler = new WorkHandler(mLooper);
                        if (mHasDestroyed) {
                            mHasDestroyed = false;
                            mHandler.obtainMessage(WorkHandler.MSG_DESTROY).sendToTarget();
                        }
                    }

                    if (mConfig.isStopCollectionWhenScreenOff()) {
                        AmapContext.getSwitchManager().addStatusListener(mScreenStateListener);
                        // With the screen off, listening waits for a screen-on event from the
                        // registered listener.
                        if (!AmapContext.getSwitchManager().isScreenOn()) {
                            return;
                        }
                    }
                    startListenLocation();
                } catch (Throwable e) {
                    ALLog.d(e);
                }
            }
        };
        mHandlerThread.start();
    }

    class WorkHandler extends Handler {
        static final int MSG_DESTROY = 1;

        WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Pending messages are cleared before the quit runnable is posted, so that
                // runnable survives, and quitting in a later message lets this teardown finish
                // first.
                case MSG_DESTROY: {
                    AmapContext.getSwitchManager().removeStatusListener(mScreenStateListener);
                    stopListenLocation();
                    removeCallbacksAndMessages(null);
                    if (mUploadSaveManager != null) {
                        mUploadSaveManager.destroy();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mHandlerThread.quit();
                            } catch (Throwable e) {
                                ALLog.d(e);
                            }
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }
    }
}
