/*
 * Stores collected records. add wraps each record as a CollectDataItem and hands it to a
 * SaveController, which batches items on the upload-save looper and passes them to SaveBusiness
 * for insertion through DbManager. Reads, size totals and deletes for upload go straight to
 * DbManager, so items still in the memory buffer are not returned by get until they are flushed.
 * init must be called before add has any effect.
 */
package com.amap.location.collection.uploadsave.save;

import android.content.Context;
import android.os.Looper;

import com.amap.location.collection.uploadsave.upload.UploadData;
import com.amap.location.support.log.ALLog;

import java.util.ArrayList;

public class DataManager {

    /**
     * Flush thresholds: the buffer is written once its summed item sizes reach 10240, or 60000 ms
     * (one minute) after the first unflushed item, whichever comes first.
     */
    private static final int MAX_BUFFER_SIZE = 10 * 1024;
    private static final long FLUSH_BUFFER_DELAY = 60 * 1000;

    private Looper mLooper;
    private DbManager mDbManager;

    private SaveController<CollectDataItem> mSaveController;
    private DataManager.SaveBusiness mSaveBusiness;

    public DataManager(Context context, Looper uploadSaveLooper) {
        mLooper = uploadSaveLooper;
        mDbManager = new DbManager(context);

        mSaveController = new SaveController<>();
        mSaveBusiness = new SaveBusiness();
    }

    public void add(int type, byte[] data) {
        mSaveController.saveItem(new CollectDataItem(type, data));
    }

    public void delete(UploadData uploadData) {
        mDbManager.delete(uploadData);
    }

    public void destroy() {
        try {
            mSaveController.destroy();
        } catch (Throwable ex) {
            ALLog.d(ex);
        }
    }

    public UploadData get(boolean isLocatorData, int count, long size) {
        return mDbManager.get(isLocatorData, count, size);
    }

    public int getTotalLocatorDataSize() {
        return mDbManager.getTotalLocatorDataSize();
    }

    public int getTotalOthersDataSize() {
        return mDbManager.getTotalOthersDataSize();
    }

    public void init() {
        mSaveController.init(mSaveBusiness, mLooper);
    }

    private class SaveBusiness implements SaveController.ISaveBusiness<CollectDataItem> {

        @Override
        public void onInit() {

        }

        @Override
        public void onDestroy() {
            // Runs after SaveController's final flush in doDestroy has stored the remaining
            // buffer, so the database is closed last.
            mDbManager.close();
        }

        @Override
        public boolean prepareStorageForDataSize(long length) {
            return mDbManager.prepareStorageForDataSize(length);
        }

        @Override
        public void storeData(ArrayList<CollectDataItem> list) {
            if (list == null || list.size() == 0) {
                return;
            }

            mDbManager.insert(list);
        }

        @Override
        public long getMaxBufferDataSize() {
            return MAX_BUFFER_SIZE;
        }

        @Override
        public long getStorePeriod() {
            return FLUSH_BUFFER_DELAY;
        }
    }
}
