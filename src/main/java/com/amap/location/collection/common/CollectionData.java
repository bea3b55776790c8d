package com.amap.location.collection.common;

/**
 * One collected record: its type, its bytes, and private data that travels with it (the upload
 * path keeps its UploadData there).
 */
public class CollectionData {
    /**
     * An FPS record (RootTLocator); the network locator uploads these.
     */
    public static final int TYPE_FPS = 1;
    /**
     * A track record (RootTTrack).
     */
    public static final int TYPE_TRACK = 2;

    private int mType;
    private byte[] mData;
    /**
     * Null until setPrivateData is called.
     */
    private Object mPrivateData;

    /**
     * The array is kept by reference, not copied.
     */
    public CollectionData(int type, byte[] data) {
        mType = type;
        mData = data;
    }

    public int getType() {
        return mType;
    }

    public byte[] getData() {
        return mData;
    }

    /**
     * Replaces the bytes only; the type stays the same.
     */
    public void setData(byte[] data) {
        mData = data;
    }

    public Object getPrivateData() {
        return mPrivateData;
    }

    public void setPrivateData(Object privateData) {
        mPrivateData = privateData;
    }
}
