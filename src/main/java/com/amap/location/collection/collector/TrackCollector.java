/*
 * Builds track records by pairing each fix with the satellite list from the latest GPS status
 * callback and the authority byte from the config. The counts and average SNR passed to the
 * callback are not kept.
 */
package com.amap.location.collection.collector;

import com.amap.location.collection.CollectionConfig;
import com.amap.location.collection.builder.TrackBufferBuilder;
import com.amap.location.collection.common.CollectionData;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocationGnss;

import java.util.List;

/**
 * Turns a fix and the last satellites reported into a track record.
 */
public class TrackCollector {
    private final CollectionConfig.TrackCollectorConfig mConfig;
    private final TrackBufferBuilder mBufferBuilder = new TrackBufferBuilder();
    /**
     * Volatile, so a list set by the status callback on one thread is seen by build on another.
     */
    private volatile List<AmapSatellite> mSatellites;

    public TrackCollector(CollectionConfig.TrackCollectorConfig config) {
        mConfig = config;
    }

    public void onGpsStatusListener(int usedSatelliteCount, int usableSatelliteCount,
                                    float averageSnr, List<AmapSatellite> satellites) {
        mSatellites = satellites;
    }

    /**
     * Returns null until satellites have been reported, or when the record can't be built.
     */
    public CollectionData build(AmapLocationGnss location) {
        // Read once into a local, so the null check and the builder see the same list even if a
        // callback replaces it in between.
        List<AmapSatellite> satellites = mSatellites;
        if (location == null || satellites == null) {
            return null;
        }
        byte[] bytes = mBufferBuilder.createCollectData(location, satellites, mConfig.getAuthority());
        if (bytes == null) {
            return null;
        }
        return new CollectionData(CollectionData.TYPE_TRACK, bytes);
    }
}
