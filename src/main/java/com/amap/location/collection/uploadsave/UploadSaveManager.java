/*
 * Sits between the collectors and the network locator. Collected records go through DataManager
 * into a buffered store, and the network locator can take a small batch of stored locator data to
 * send along with its request. getNetworkLocatorUploadData hands out that batch with its
 * UploadData attached. onNetworkLocatorUploadFinish must then be called with the same
 * CollectionData so quota is charged and, on success, the rows are deleted. init must run before
 * save, since SaveController drops saves made before then.
 */
package com.amap.location.collection.uploadsave;

import android.content.Context;
import android.os.Looper;

import com.amap.location.collection.CollectionConfig;
import com.amap.location.collection.common.CollectionData;
import com.amap.location.collection.uploadsave.save.DataManager;
import com.amap.location.collection.uploadsave.upload.UploadData;
import com.amap.location.collection.uploadsave.upload.UploadManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;

public class UploadSaveManager {

    /**
     * Caps each batch sent with a locate request at one item and a total size of 1024, as passed
     * to UploadManager.getUploadData.
     */
    private static final int MAX_UPLOAD_SIZE_PER_NETWORK_LOCATE = 1024;
    private static final int MAX_UPLOAD_COUNT_PER_NETWORK_LOCATE = 1;

    private DataManager mDataManager;
    private UploadManager mUploadManager;

    public UploadSaveManager(Context context, Looper uploadSaveLooper, CollectionConfig collectionConfig) {
        mDataManager = new DataManager(context, uploadSaveLooper);
        mUploadManager = new UploadManager(uploadSaveLooper, mDataManager, collectionConfig);
    }

    public void destroy() {
        mUploadManager.destroy();
        mDataManager.destroy();
    }

    public CollectionData getNetworkLocatorUploadData() {
        try {
            int coarseType = AmapContext.getTelephonyManager().getNetworkCoarseType();
            long uploadCount = mUploadManager.getUploadQuota(coarseType);
            // A quota of zero or less for the current network type means no data is sent with this
            // request.
            if (uploadCount <= 0) {
                return null;
            }

            UploadData uploadData = mUploadManager.getUploadData(true,
                    MAX_UPLOAD_COUNT_PER_NETWORK_LOCATE, MAX_UPLOAD_SIZE_PER_NETWORK_LOCATE);

            byte[] finalData = UploadManager.wrapFinalUploadData(uploadData);
            // An empty or missing batch means nothing was pending, so the locator sends no extra
            // payload.
            if (finalData == null || uploadData == null || uploadData.mDataList.size() <= 0) {
                return null;
            }

            CollectionData collectionData = new CollectionData(0, finalData);
            // Keeps the source batch on the result so the finish callback can charge quota for,
            // and delete, exactly these rows.
            collectionData.setPrivateData(uploadData);
            return collectionData;
        } catch (Throwable ex) {
            ALLog.d(ex);
        }
        return null;
    }

    public void init() {
        mDataManager.init();
        mUploadManager.init();
    }

    public void onNetworkLocatorUploadFinish(boolean isSuccess, CollectionData collectionData) {
        try {
            UploadData uploadData = (UploadData) collectionData.getPrivateData();
            int coarseType = AmapContext.getTelephonyManager().getNetworkCoarseType();
            // Quota is charged for every attempt, failed or not, but only a successful upload
            // removes the rows, so failed data stays stored for a later try.
            mUploadManager.decreaseUploadQuota(coarseType, uploadData);

            if (isSuccess) {
                mUploadManager.deleteUploadedData(uploadData);
            }
        } catch (Throwable ex) {
            ALLog.d(ex);
        }
    }

    public void save(CollectionData collectionData) {
        if (collectionData == null) {
            return;
        }

        mDataManager.add(collectionData.getType(), collectionData.getData());
    }
}
