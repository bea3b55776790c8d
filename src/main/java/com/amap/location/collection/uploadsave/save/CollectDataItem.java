package com.amap.location.collection.uploadsave.save;

/**
 * One record waiting in the save buffer or read back from the database.
 */
public class CollectDataItem implements SaveController.DataItem {
    private final int mType;
    private final byte[] mData;

    public CollectDataItem(int type, byte[] data) {
        mType = type;
        // The array is kept by reference; it must not be null, since getDataSize reads its length.
        mData = data;
    }

    public int getType() {
        return mType;
    }

    public byte[] getData() {
        return mData;
    }

    @Override
    public long getDataSize() {
        return mData.length;
    }
}
