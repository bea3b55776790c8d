/*
 * Tests how location fixes, Wi-Fi and cell scans and satellite reports become FPS and track
 * records. Each test has its own HandlerThread with a SignalWrapper taking passive GPS updates.
 * Its listener keeps each fix's collected data in a list and passes satellite reports to a
 * TrackCollector. Records are then built from that list and parsed as flatbuffers. Further tests
 * cover dropped fixes, cell history ages and the AES and GZip stored form.
 */
package com.amap.location.collection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.amap.location.collection.collector.FpsCollector;
import com.amap.location.collection.collector.TrackCollector;
import com.amap.location.collection.common.CollectionData;
import com.amap.location.collection.data.flatbuffers.RootTLocator;
import com.amap.location.collection.data.flatbuffers.RootTTrack;
import com.amap.location.collection.data.flatbuffers.TCell;
import com.amap.location.collection.data.flatbuffers.TCellInfo;
import com.amap.location.collection.data.flatbuffers.TGpsStatus;
import com.amap.location.collection.data.flatbuffers.TLte;
import com.amap.location.collection.data.flatbuffers.TMainCellGSMHistory;
import com.amap.location.collection.data.flatbuffers.TWifi;
import com.amap.location.collection.utils.AESUtil;
import com.amap.location.collection.wrapper.SignalWrapper;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocationGnss;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.util.GZipUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellIdentityNrBuilder;
import org.robolectric.shadows.CellInfoNrBuilder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectorTest {
    /**
     * Filled on the signal thread by the listener; lastRecord builds from its last entry.
     */
    private final List<FpsCollector.Data> mFixes = new ArrayList<>();
    /**
     * Hears satellites only through the listener below, so a track record needs a satellite report
     * first.
     */
    private final TrackCollector mTrack = new TrackCollector(new CollectionConfig().getTrackCollectorConfig());
    private HandlerThread mThread;
    private Looper mLooper;
    private SignalWrapper mWrapper;

    @Before
    public void listen() {
        DeviceFeed.setUp();
        mThread = new HandlerThread("signals");
        mThread.start();
        mLooper = mThread.getLooper();
        mWrapper = new SignalWrapper(new CollectionConfig().getFpsCollectorConfig(), new SignalWrapper.SignalListener() {
            @Override
            public void onLocationChanged(AmapLocationGnss location, FpsCollector.Data data) {
                mFixes.add(data);
            }

            @Override
            public void onGpsSatelliteChanged(int used, int usable, float snr, List<AmapSatellite> list) {
                mTrack.onGpsStatusListener(used, usable, snr, list);
            }
        }, mLooper);
        // Asks for passive updates every 1000 ms; the tests then feed fixes through DeviceFeed
        // onto this thread's looper.
        mWrapper.requestGpsUpdates("passive", 1000);
    }

    @After
    public void quit() {
        // Stops the signal thread so each test's looper ends with its test.
        mThread.quit();
    }

    private RootTLocator lastRecord() {
        // Builds straight from the collected data, so getData is the plain flatbuffer, not the
        // stored form that DeviceFeed.open reverses.
        CollectionData record = FpsCollector.getInstance().build(mFixes.get(mFixes.size() - 1));
        assertEquals(CollectionData.TYPE_FPS, record.getType());
        return RootTLocator.getRootAsRootTLocator(ByteBuffer.wrap(record.getData()));
    }

    @Test
    public void fixWithWifiAndCellsBecomesFpsRecord() {
        // The first fix starts the Wi-Fi and cell scanners; the second finds their results.
        DeviceFeed.feed(DeviceFeed.fix(39.9, 116.4), mLooper);
        DeviceFeed.feed(DeviceFeed.fix(39.908692, 116.397477), mLooper);
        RootTLocator root = lastRecord();
        // Coordinates are stored as degrees times 1,000,000: 39.908692 becomes 39908692.
        assertEquals(39908692, root.gps().latitude());
        assertEquals(116397477, root.gps().longitude());
        assertEquals(8, root.gps().accuracy());

        TWifi wifi = root.wifi();
        assertEquals(2, wifi.wifiInfoLength());
        assertEquals(0x001122334455L, wifi.wifiInfo(0).mac());
        assertTrue(wifi.wifiInfo(0).isMain());
        assertEquals(-50, wifi.wifiInfo(0).rssi());
        assertEquals("home", wifi.wifiInfo(0).name());
        assertEquals(0x66778899aabbL, wifi.wifiInfo(1).mac());
        assertFalse(wifi.wifiInfo(1).isMain());
        assertEquals(5180, wifi.wifiInfo(1).frequency());

        TCell cell = root.cell();
        assertEquals("46000", cell.operator());
        assertEquals(TelephonyManager.NETWORK_TYPE_LTE, cell.radio());
        assertEquals(2, cell.cellInfoLength());
        TCellInfo main = cell.cellInfo(0);
        assertEquals(1, main.isMain());
        // Cell data type 3 holds a TLte; the second cell's type 1 is the same number the GSM
        // history entries below carry.
        assertEquals(3, main.cellDataType());
        TLte lte = (TLte) main.cellData(new TLte());
        assertEquals(460, lte.mcc());
        assertEquals(4660, lte.lac());
        assertEquals(12345, lte.cid());
        assertEquals(1, cell.cellInfo(1).cellDataType());
    }

    @Test
    public void aFixQueuedBeforeAStopIsHandledStartsTheScannersAgain() {
        DeviceFeed.feed(DeviceFeed.fix(39.9, 116.4), mLooper);
        // A fix waits in the queue while the scanners are stopped; it starts them again.
        shadowOf(mLooper).pause();
        DeviceFeed.report(DeviceFeed.fix(39.9, 116.4));
        mWrapper.stopWifiScan();
        shadowOf(mLooper).unPause();
        DeviceFeed.settle(mLooper);
        DeviceFeed.feed(DeviceFeed.fix(39.9, 116.4), mLooper);
        // All three fixes were collected and the last one has Wi-Fi again, so the queued fix
        // restarted the scanners.
        assertEquals(3, mFixes.size());
        assertEquals(2, lastRecord().wifi().wifiInfoLength());
    }

    @Test
    public void mockAndInvalidFixesAreDropped() {
        Location mock = DeviceFeed.fix(39.9, 116.4);
        mock.setMock(true);
        DeviceFeed.feed(mock, mLooper);
        // (0, 0) is rejected, as are latitude 91 and longitude 181, outside ±90 and ±180.
        DeviceFeed.feed(DeviceFeed.fix(0, 0), mLooper);
        DeviceFeed.feed(DeviceFeed.fix(91, 116.4), mLooper);
        DeviceFeed.feed(DeviceFeed.fix(39.9, 181), mLooper);
        Location network = DeviceFeed.fix(39.9, 116.4);
        network.setProvider("network");
        // A fix from the network provider is dropped too; only the final plain fix gets through.
        DeviceFeed.feed(network, mLooper);
        assertTrue(mFixes.isEmpty());
        DeviceFeed.feed(DeviceFeed.fix(39.9, 116.4), mLooper);
        assertEquals(1, mFixes.size());
    }

    @Test
    public void unknownCellTypeLeavesCellBlockOut() {
        // An NR cell beside the LTE one makes the whole cell block absent rather than a partial
        // list.
        DeviceFeed.setCells(DeviceFeed.lte(true, 4660, 12345), CellInfoNrBuilder.newBuilder()
                .setCellIdentity(CellIdentityNrBuilder.newBuilder().setNci(99).build()).build());
        DeviceFeed.feed(DeviceFeed.fix(39.9, 116.4), mLooper);
        DeviceFeed.feed(DeviceFeed.fix(39.9, 116.4), mLooper);
        RootTLocator root = lastRecord();
        assertNull(root.cell());
        assertNotNull(root.gps());
        assertEquals(2, root.wifi().wifiInfoLength());
    }

    @Test
    public void earlierMainCellsCarryClampedAges() {
        long now = SystemClock.elapsedRealtime();
        // Seen last: in the future (a negative age), 10 hours ago, 90.5 s ago; then the current one.
        long[] seen = {now + 5000, now - 10 * 3600 * 1000L, now - 90500, now};
        TCell cell = null;
        for (int i = 0; i < seen.length; i++) {
            AmapCellGsm gsm = new AmapCellGsm();
            gsm.main = true;
            gsm.lac = 700;
            gsm.cid = 800 + i;
            // Each pass feeds one main GSM cell with a new cid, so every earlier main cell becomes
            // history for the next record.
            gsm.lastUpdateSystemMills = seen[i];
            FpsCollector.Data data = new FpsCollector.Data();
            data.location = new AmapLocationGnss();
            data.cells = Collections.<AmapCell>singletonList(gsm);
            data.networkOperator = "46000";
            mFixes.add(data);
            // Built on each pass so the collector sees each main cell in turn; only the last
            // record is checked.
            cell = lastRecord().cell();
        }
        // Newest first: the 90 s one, then the two clamped to 32767.
        assertEquals(3, cell.cellHistoryLength());
        // Ages are whole seconds: 90500 ms gives 90; 10 hours is 36000 s, above 32767, and a
        // future time gives a negative age, both clamped to Short.MAX_VALUE. The current cell, cid
        // 803, is not in its own history.
        short[] ages = {90, Short.MAX_VALUE, Short.MAX_VALUE};
        for (int j = 0; j < 3; j++) {
            assertEquals(1, cell.cellHistory(j).cellType());
            TMainCellGSMHistory history = (TMainCellGSMHistory) cell.cellHistory(j).cell(new TMainCellGSMHistory());
            assertEquals(802 - j, history.cid());
            assertEquals(ages[j], history.cellAge());
        }
    }

    @Test
    public void trackRecordCarriesLastSatellites() {
        DeviceFeed.feed(DeviceFeed.fix(39.9, 116.4), mLooper);
        // No satellites reported yet: no track record.
        assertNull(mTrack.build(mFixes.get(0).location));
        // Four used satellites of five reported, as the counts asserted below show.
        DeviceFeed.satellites(mLooper, 4);
        DeviceFeed.feed(DeviceFeed.fix(39.908692, 116.397477), mLooper);
        RootTTrack track = RootTTrack.getRootAsRootTTrack(ByteBuffer.wrap(mTrack.build(mFixes.get(1).location).getData()));
        assertEquals(39908692, track.gps().latitude());
        // satelliteCount is the used count, 4, while gpsStatus lists all five.
        assertEquals(4, track.gps().satelliteCount());
        assertEquals(31, track.gps().aveSNR());
        assertEquals(5, track.gpsStatusLength());
        TGpsStatus satellite = track.gpsStatus(4);
        assertEquals(14, satellite.prn());
        assertEquals(34, satellite.snr());
        assertEquals(45, satellite.elevation());
        assertEquals(360, satellite.azimuth());
        assertEquals(0, satellite.usedInFix());
        assertEquals(1, track.gpsStatus(0).usedInFix());
    }

    @Test
    public void aesAndGzipAreReversibleWithTheKey() throws Exception {
        DeviceFeed.feed(DeviceFeed.fix(39.9, 116.4), mLooper);
        byte[] record = FpsCollector.getInstance().build(mFixes.get(0)).getData();
        // The stored form: GZip first, then AES keyed by the process name; DeviceFeed.open undoes
        // both.
        byte[] stored = AESUtil.encrypt(HeaderConfig.getProcessName(), GZipUtil.compress(record));
        // Only the lengths are compared, as a sign that the bytes were transformed.
        assertNotEquals(record.length, stored.length);
        assertArrayEquals(record, DeviceFeed.open(stored));
        // A fresh IV each time: the same record never encrypts the same way twice.
        byte[] again = AESUtil.encrypt(HeaderConfig.getProcessName(), GZipUtil.compress(record));
        assertFalse(java.util.Arrays.equals(stored, again));
        // Both ciphertexts open to the same record, so whatever varies between them is carried in
        // the stored bytes.
        assertArrayEquals(record, DeviceFeed.open(again));
    }
}
