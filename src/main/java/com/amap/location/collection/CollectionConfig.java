/*
 * Holds the collection and upload settings in three nested groups, one each for FPS records, track
 * records and uploads, plus a screen-off switch. Each getter returns the field itself, so a caller
 * that changes a group through its setters changes it for every holder of this config. Defaults
 * come from the field initializers, and unset booleans are false.
 */
package com.amap.location.collection;

/**
 * What to collect and upload. CollectionCloud changes it from the cloud's switches.
 */
public class CollectionConfig {
    private FpsCollectorConfig mFpsCollectorConfig = new FpsCollectorConfig();
    private TrackCollectorConfig mTrackCollectorConfig = new TrackCollectorConfig();
    private UploadConfig mUploadConfig = new UploadConfig();
    /**
     * False unless set, so by default collection is not stopped when the screen turns off.
     */
    private boolean mStopCollectionWhenScreenOff;

    public FpsCollectorConfig getFpsCollectorConfig() {
        return mFpsCollectorConfig;
    }

    public TrackCollectorConfig getTrackCollectorConfig() {
        return mTrackCollectorConfig;
    }

    public UploadConfig getUploadConfig() {
        return mUploadConfig;
    }

    public boolean isStopCollectionWhenScreenOff() {
        return mStopCollectionWhenScreenOff;
    }

    public void setStopCollectionWhenScreenOff(boolean stop) {
        mStopCollectionWhenScreenOff = stop;
    }

    /**
     * By default FPS collection and Wi-Fi scanning are both allowed, and filtering Wi-Fi by update
     * is off.
     */
    public static class FpsCollectorConfig {
        private boolean mEnabled = true;
        private boolean mScanWifiAllowed = true;
        /**
         * 20 * 1000 = 20,000 ms, that is 20 seconds.
         */
        private int mScanWifiInterval = 20 * 1000;
        private boolean mWifiFilterByUpdated;

        public boolean isEnabled() {
            return mEnabled;
        }

        public void setEnabled(boolean enabled) {
            mEnabled = enabled;
        }

        public boolean isScanWifiAllowed() {
            return mScanWifiAllowed;
        }

        /**
         * Milliseconds from one finished Wi-Fi scan to the next.
         */
        public int getScanWifiInterval() {
            return mScanWifiInterval;
        }

        public boolean isWifiFilterByUpdated() {
            return mWifiFilterByUpdated;
        }

        public void setWifiFilterByUpdated(boolean filter) {
            mWifiFilterByUpdated = filter;
        }
    }

    public static class TrackCollectorConfig {
        private boolean mEnabled = true;
        /**
         * Nothing in this class writes it, so it stays 0. TrackCollector reads it on every build,
         * and RootTTrack leaves an authority of 0 out of the table, where it reads back as 0.
         */
        private byte mAuthority;

        public boolean isEnabled() {
            return mEnabled;
        }

        public void setEnabled(boolean enabled) {
            mEnabled = enabled;
        }

        /**
         * Written into each track record.
         */
        public byte getAuthority() {
            return mAuthority;
        }
    }

    public static class UploadConfig {
        private boolean mNonWifiUploadEnabled;
        /**
         * By default 200 records a day may go over Wi-Fi and 20 over a mobile network, ten times
         * fewer. The setters accept any int without a range check.
         */
        private int mWifiUploadCountPerDay = 200;
        private int mMobileUploadCountPerDay = 20;

        public boolean isNonWifiUploadEnabled() {
            return mNonWifiUploadEnabled;
        }

        public void setNonWifiUploadEnabled(boolean enabled) {
            mNonWifiUploadEnabled = enabled;
        }

        /**
         * Records a day that may go up over Wi-Fi.
         */
        public int getWifiUploadCountPerDay() {
            return mWifiUploadCountPerDay;
        }

        public void setWifiUploadCountPerDay(int count) {
            mWifiUploadCountPerDay = count;
        }

        /**
         * Records a day that may go up over a mobile network, when non-Wi-Fi upload is on.
         */
        public int getMobileUploadCountPerDay() {
            return mMobileUploadCountPerDay;
        }

        public void setMobileUploadCountPerDay(int count) {
            mMobileUploadCountPerDay = count;
        }
    }
}
