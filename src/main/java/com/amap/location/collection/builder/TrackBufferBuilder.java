/*
 * Serialises one GNSS fix with its satellite list and an authority byte into a FlatBuffers
 * RootTTrack byte array. createCollectData resets the builder through init, writes the gps table
 * and the satellite vector, then creates the root in one call from their offsets; any exception
 * yields null.
 */
package com.amap.location.collection.builder;

import com.amap.location.collection.data.flatbuffers.RootTTrack;
import com.amap.location.collection.data.flatbuffers.TGps;
import com.amap.location.collection.data.flatbuffers.TGpsStatus;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocationGnss;
import com.amap.location.support.log.ALLog;

import java.util.List;

public class TrackBufferBuilder extends AbstractBuilder {
    /**
     * Initial buffer capacity of 500 bytes handed to AbstractBuilder.
     */
    private static final int BYTE_BUFFER_SIZE = 500;

    public TrackBufferBuilder() {
        super(BYTE_BUFFER_SIZE);
    }


    /**
     * Encodes like the fps gps table, with degrees times 1e6 truncated to int, and adds the
     * average SNR narrowed to short.
     */
    private int addGps(AmapLocationGnss amapLocation) {
        long utcNmea = amapLocation.nmeaTime;
        long utcSystem = amapLocation.sytemUtcTime;
        int longitude = (int) (amapLocation.longitude * 1e6);
        int latitude = (int) (amapLocation.latitude * 1e6);
        int altitude = (int) amapLocation.altitude;
        int accuracy = (int) amapLocation.accuracy;
        int speed = (int) amapLocation.speed;
        short bearing = (short) amapLocation.bearing;
        byte status = (byte) amapLocation.satelliteCount;
        short aveSnr = (short) amapLocation.aveSnr;
        return TGps.createTGps(
                mFlatBufferBuilder,
                utcSystem,
                utcNmea,
                longitude,
                latitude,
                altitude,
                accuracy,
                speed,
                bearing,
                status,
                aveSnr);
    }


    /**
     * Each satellite's cn0, elevation and azimuth are rounded to the nearest integer and then
     * narrowed, so cn0 35.6 becomes the byte 36. A null list throws, which createCollectData turns
     * into a null result, while an empty list gives an empty vector.
     */
    private int addSatellite(List<AmapSatellite> satellites) {
        int satSize = satellites.size();
        int[] satInfosVector = new int[satSize];
        for (int index = 0; index < satSize; index++) {
            AmapSatellite satData = satellites.get(index);
            byte prn = (byte) satData.prn;
            byte snr = (byte) Math.round(satData.cn0);
            byte elevation = (byte) Math.round(satData.elevation);
            short azimuth = (short) Math.round(satData.azimuth);
            byte usedInFix = (byte) (satData.usedInFix ? 1 : 0);
            satInfosVector[index] = TGpsStatus.createTGpsStatus(mFlatBufferBuilder,
                    prn,
                    snr,
                    elevation,
                    azimuth,
                    usedInFix);
        }
        return RootTTrack.createGpsStatusVector(mFlatBufferBuilder, satInfosVector);
    }

    public byte[] createCollectData(
            AmapLocationGnss gnss,
            List<AmapSatellite> satellites,
            byte authority) {
        init();
        byte[] data = null;
        try {
            int gpsOffset = addGps(gnss);
            // Both child objects are built before the root, as FlatBuffers requires.
            int satOffset = addSatellite(satellites);
            int root = RootTTrack.createRootTTrack(
                    mFlatBufferBuilder,
                    gpsOffset,
                    satOffset,
                    authority);
            mFlatBufferBuilder.finish(root);
            data = mFlatBufferBuilder.sizedByteArray();
        } catch (Throwable e) {
            ALLog.d(e);
        }
        return data;
    }

}
