package com.amap.location.collection.uploadsave.upload;

import android.os.Looper;

import com.amap.location.collection.CollectionConfig;
import com.amap.location.collection.data.flatbuffers.TData;
import com.amap.location.collection.uploadsave.save.CollectDataItem;
import com.amap.location.collection.uploadsave.save.DataManager;
import com.amap.location.support.signal.cell.AmapTelephonyManager;
import com.google.flatbuffers.FlatBufferBuilder;

import java.io.ByteArrayOutputStream;

/**
 * Hands stored records to the upload within a daily quota of records per network type (UTC days,
 * counted in memory).
 */
public class UploadManager {
    /**
     * Days are whole UTC days since the epoch, so the counts reset at UTC midnight, not at local
     * midnight.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private final DataManager mDataManager;
    private final CollectionConfig mConfig;
    private long mDay;
    private int mWifiUploaded;
    private int mMobileUploaded;

    public UploadManager(Looper looper, DataManager dataManager, CollectionConfig config) {
        mDataManager = dataManager;
        mConfig = config;
    }

    /**
     * Starts the day's count from nothing.
     */
    public synchronized void init() {
        // Example: any time from 86,400,000 ms to just before 172,800,000 ms gives day 1, so every
        // call within one UTC day gets the same number.
        mDay = System.currentTimeMillis() / DAY_MILLIS;
        mWifiUploaded = 0;
        mMobileUploaded = 0;
    }

    public void destroy() {
    }

    /**
     * Records still allowed today on this coarse network type; none on a mobile network unless
     * non-Wi-Fi upload is on, none without a network.
     */
    public synchronized long getUploadQuota(int coarseType) {
        // Resets the counts first if the UTC day has changed since the last call.
        newDay();
        CollectionConfig.UploadConfig config = mConfig.getUploadConfig();
        if (coarseType == AmapTelephonyManager.NETWORK_COARSE_TYPE_WIFI) {
            // Can go negative when a batch took more than was left or the daily limit was lowered,
            // because decreaseUploadQuota adds the whole batch size.
            return config.getWifiUploadCountPerDay() - mWifiUploaded;
        }
        if (coarseType == AmapTelephonyManager.NETWORK_COARSE_TYPE_MOBILE && config.isNonWifiUploadEnabled()) {
            return config.getMobileUploadCountPerDay() - mMobileUploaded;
        }
        // Any other type gets no quota, and so does a mobile network while non-Wi-Fi upload is
        // off.
        return 0;
    }

    public UploadData getUploadData(boolean isLocatorData, int count, long size) {
        // count and size are passed straight to DataManager.get, which decides what they limit.
        return mDataManager.get(isLocatorData, count, size);
    }

    /**
     * One TData holding the type of the first record and the records' bytes one after another;
     * null when there is nothing to send.
     */
    public static byte[] wrapFinalUploadData(UploadData uploadData) {
        // Returns null, not an empty array, when there is nothing to send.
        if (uploadData == null || uploadData.mDataList.isEmpty()) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (CollectDataItem item : uploadData.mDataList) {
            // No separators are added: the records' bytes run on one after another.
            bytes.write(item.getData(), 0, item.getData().length);
        }
        // The 64 extra bytes leave room for the table and vector headers, so the builder rarely
        // has to grow.
        FlatBufferBuilder builder = new FlatBufferBuilder(bytes.size() + 64);
        int dataOffset = TData.createDataVector(builder, bytes.toByteArray());
        // Only the first record's type is sent, so a batch that mixes types is labelled by its
        // first record.
        builder.finish(TData.createTData(builder, (byte) uploadData.mDataList.get(0).getType(), dataOffset));
        return builder.sizedByteArray();
    }

    public synchronized void decreaseUploadQuota(int coarseType, UploadData uploadData) {
        newDay();
        if (coarseType == AmapTelephonyManager.NETWORK_COARSE_TYPE_WIFI) {
            // Counts records, not bytes; a network type other than these two is not counted.
            mWifiUploaded += uploadData.mDataList.size();
        } else if (coarseType == AmapTelephonyManager.NETWORK_COARSE_TYPE_MOBILE) {
            mMobileUploaded += uploadData.mDataList.size();
        }
    }

    public void deleteUploadedData(UploadData uploadData) {
        mDataManager.delete(uploadData);
    }

    /**
     * Runs under the lock of the synchronized callers, and init takes the same lock again, which
     * Java allows.
     */
    private void newDay() {
        long day = System.currentTimeMillis() / DAY_MILLIS;
        if (day != mDay) {
            init();
        }
    }
}
