/*
 * Tests the collection pipeline under Robolectric at three levels: the whole CollectionManager on
 * its worker thread, the DataManager save buffer, and UploadSaveManager's hand-over of records for
 * upload. Fixes, satellites, screen broadcasts, network type and clock time are driven through
 * DeviceFeed and Robolectric shadows. Results are read back from the database or from the records
 * handed over. Cloud switch parsing and its effect on init are checked last.
 */
package com.amap.location.collection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;

import com.amap.location.collection.common.CollectionData;
import com.amap.location.collection.data.flatbuffers.RootTLocator;
import com.amap.location.collection.data.flatbuffers.RootTTrack;
import com.amap.location.collection.data.flatbuffers.TData;
import com.amap.location.collection.uploadsave.UploadSaveManager;
import com.amap.location.collection.uploadsave.save.DataManager;
import com.amap.location.collection.uploadsave.save.DbManager;
import com.amap.location.collection.uploadsave.upload.UploadData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.ByteBuffer;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CollectionManagerTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts from a fresh config it
     * may change.
     */
    private final CollectionConfig mConfig = new CollectionConfig();

    @Before
    public void setUp() {
        DeviceFeed.setUp();
    }

    /**
     * True while any location listener is registered with the shadowed LocationManager, that is,
     * while collection is running.
     */
    private static boolean listening() {
        LocationManager manager = (LocationManager) DeviceFeed.app().getSystemService(Context.LOCATION_SERVICE);
        return !shadowOf(manager).getLocationUpdateListeners().isEmpty();
    }

    /**
     * Sets the shadow power state to match the broadcast, then settles the worker so the manager
     * has reacted before the caller asserts.
     */
    private static void screen(boolean on, Looper worker) {
        shadowOf((PowerManager) DeviceFeed.app().getSystemService(Context.POWER_SERVICE)).setIsInteractive(on);
        DeviceFeed.app().sendBroadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
        DeviceFeed.settle(worker);
    }

    @Test
    public void collectsStoresHandsOverAndDeletesAfterGoodUpload() throws Exception {
        CollectionManager manager = new CollectionManager(DeviceFeed.app(), mConfig);
        manager.init();
        Looper worker = DeviceFeed.looper("collection");
        DeviceFeed.settle(worker);
        assertTrue(listening());
        // The first fix makes the track collector, which then hears the satellites.
        DeviceFeed.feed(DeviceFeed.fix(39.9, 116.4), worker);
        DeviceFeed.satellites(worker, 4);
        DeviceFeed.feed(DeviceFeed.fix(39.908692, 116.397477), worker);
        // Nothing can be handed over yet: the saved records are still in the buffer, not in the
        // database.
        assertNull(manager.getNetworkLocatorUploadData());
        // Saved records reach the database after the 60 s store period.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        DeviceFeed.settle(worker);

        CollectionData first = manager.getNetworkLocatorUploadData();
        assertEquals(CollectionData.TYPE_FPS, TData.getRootAsTData(ByteBuffer.wrap(first.getData())).type());
        // The handed-over payload is in stored form, so it is opened before parsing; the first
        // fix, 39.9, reads back as 39900000.
        RootTLocator record = RootTLocator.getRootAsRootTLocator(ByteBuffer.wrap(DeviceFeed.open(DeviceFeed.payload(first))));
        assertEquals(39900000, record.gps().latitude());
        // A failed upload keeps the record; a good one deletes it and the next comes.
        manager.onNetworkLocatorUploadFinish(false, first);
        CollectionData again = manager.getNetworkLocatorUploadData();
        // After a failed upload the same record is offered again.
        assertArrayEquals(DeviceFeed.payload(first), DeviceFeed.payload(again));
        manager.onNetworkLocatorUploadFinish(true, again);
        CollectionData second = manager.getNetworkLocatorUploadData();
        record = RootTLocator.getRootAsRootTLocator(ByteBuffer.wrap(DeviceFeed.open(DeviceFeed.payload(second))));
        assertEquals(39908692, record.gps().latitude());
        // The second fix comes after the scanners have run, so it carries the two access points
        // and the two cells.
        assertEquals(2, record.wifi().wifiInfoLength());
        assertEquals(2, record.cell().cellInfoLength());
        manager.onNetworkLocatorUploadFinish(true, second);
        // Both FPS records are deleted, so nothing is left to hand over.
        assertNull(manager.getNetworkLocatorUploadData());

        // One track record: the second fix with the five satellites.
        UploadData tracks = stored(false);
        assertEquals(1, tracks.mDataList.size());
        RootTTrack track = RootTTrack.getRootAsRootTTrack(ByteBuffer.wrap(DeviceFeed.open(tracks.mDataList.get(0).getData())));
        assertEquals(5, track.gpsStatusLength());
        manager.destroy();
    }

    @Test
    public void screenOffStopsScreenOnStartsAgainAndDestroyFlushes() throws Exception {
        mConfig.setStopCollectionWhenScreenOff(true);
        // The screen is off before init, so init must not start listening.
        shadowOf((PowerManager) DeviceFeed.app().getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        CollectionManager manager = new CollectionManager(DeviceFeed.app(), mConfig);
        manager.init();
        Looper worker = DeviceFeed.looper("collection");
        DeviceFeed.settle(worker);
        assertFalse(listening());
        screen(true, worker);
        assertTrue(listening());
        DeviceFeed.feed(DeviceFeed.fix(39.9, 116.4), worker);
        screen(false, worker);
        assertFalse(listening());
        // Fed while nothing listens, so this fix is not collected: the two stored records below
        // are the 39.9 and 39.7 fixes.
        DeviceFeed.feed(DeviceFeed.fix(39.8, 116.4), worker);
        screen(true, worker);
        assertTrue(listening());
        DeviceFeed.feed(DeviceFeed.fix(39.7, 116.4), worker);

        manager.destroy();
        worker.getThread().join(5000);
        // destroy ends the collection thread within the 5000 ms wait and removes the location
        // listener.
        assertFalse(worker.getThread().isAlive());
        assertFalse(listening());
        // The buffer went to the database before it closed, without waiting for the period.
        UploadData stored = stored(true);
        assertEquals(2, stored.mDataList.size());
        RootTLocator last = RootTLocator.getRootAsRootTLocator(ByteBuffer.wrap(DeviceFeed.open(stored.mDataList.get(1).getData())));
        assertEquals(39700000, last.gps().latitude());
    }

    private static UploadData stored(boolean locator) {
        // true reads locator records and false track records; null means none are stored.
        return new DbManager(DeviceFeed.app()).get(locator, 100, 1 << 20);
    }

    @Test
    public void saveBufferFlushesBySizeByPeriodAndOnDestroy() {
        // Runs the save buffer on the main looper, so idleFor can step through its 60 s period.
        DataManager data = new DataManager(DeviceFeed.app(), Looper.getMainLooper());
        data.init();
        data.add(CollectionData.TYPE_FPS, new byte[6000]);
        // 6000 bytes stay in the buffer, below its 10 KB limit.
        assertNull(stored(true));
        // 6000 + 5000 bytes pass the 10 KB buffer: both are written at once.
        data.add(CollectionData.TYPE_FPS, new byte[5000]);
        assertEquals(2, stored(true).mDataList.size());
        data.add(CollectionData.TYPE_TRACK, new byte[100]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        // 59 s is one second short of the period, so the track record is still buffered; the next
        // second writes it.
        assertNull(stored(false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, stored(false).mDataList.size());
        data.add(CollectionData.TYPE_TRACK, new byte[200]);
        // destroy writes the buffered 200-byte track record at once.
        data.destroy();
        assertEquals(2, stored(false).mDataList.size());
        // Totals count every written record: locator 6000 + 5000 = 11000, others 100 + 200 = 300.
        assertEquals(11000, data.getTotalLocatorDataSize());
        assertEquals(300, data.getTotalOthersDataSize());
        // After destroy nothing more is taken.
        data.add(CollectionData.TYPE_TRACK, new byte[100]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, stored(false).mDataList.size());
    }

    @Test
    public void uploadHandsOneSmallRecordWithinTheQuotaOfTheNetwork() {
        // Wi-Fi allows two hand-overs a day and mobile one.
        mConfig.getUploadConfig().setWifiUploadCountPerDay(2);
        mConfig.getUploadConfig().setMobileUploadCountPerDay(1);
        UploadSaveManager manager = new UploadSaveManager(DeviceFeed.app(), Looper.getMainLooper(), mConfig);
        manager.init();
        int[][] records = {{CollectionData.TYPE_FPS, 1500}, {CollectionData.TYPE_TRACK, 200},
                {CollectionData.TYPE_FPS, 300}, {CollectionData.TYPE_FPS, 1024}, {CollectionData.TYPE_FPS, 400}};
        for (int[] record : records) {
            manager.save(new CollectionData(record[0], new byte[record[1]]));
        }
        // All five records reach the database after the 60 s period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        // Over Wi-Fi: the oldest locator record of at most 1024 bytes, one per locate, two a day.
        CollectionData upload = manager.getNetworkLocatorUploadData();
        // The 1500-byte record is the oldest but is over 1024 bytes, so the 300-byte one comes
        // first.
        assertEquals(300, DeviceFeed.payload(upload).length);
        manager.onNetworkLocatorUploadFinish(true, upload);
        upload = manager.getNetworkLocatorUploadData();
        assertEquals(1024, DeviceFeed.payload(upload).length);
        manager.onNetworkLocatorUploadFinish(false, upload);
        // The failed 1024-byte hand-over still used the second of the two Wi-Fi turns, so the
        // 400-byte record is not offered.
        assertNull(manager.getNetworkLocatorUploadData());
        // Mobile: nothing until non-Wi-Fi upload is on, then its own quota.
        DeviceFeed.network(ConnectivityManager.TYPE_MOBILE);
        assertNull(manager.getNetworkLocatorUploadData());
        mConfig.getUploadConfig().setNonWifiUploadEnabled(true);
        upload = manager.getNetworkLocatorUploadData();
        // The record kept after the failed Wi-Fi upload is offered again, this time under the
        // mobile quota.
        assertEquals(1024, DeviceFeed.payload(upload).length);
        manager.onNetworkLocatorUploadFinish(true, upload);
        // The single mobile turn is used up, so the 400-byte record waits.
        assertNull(manager.getNetworkLocatorUploadData());
        // No network: nothing, whatever the quota.
        DeviceFeed.network(-1);
        mConfig.getUploadConfig().setMobileUploadCountPerDay(5);
        assertNull(manager.getNetworkLocatorUploadData());
        // Left: the 1500-byte record, never handed over, and the 400-byte one.
        assertEquals(2, stored(true).mDataList.size());
    }

    @Test
    public void cloudSwitchesUpdateTheConfig() throws Exception {
        // The switches map as the assertions show: cls to the FPS collector, cts to the track
        // collector, cnwuss to non-Wi-Fi upload and cfup to the Wi-Fi filter by update.
        CollectionCloud.update(new JSONObject("{\"c\":{\"cls\":false,\"cts\":false,\"cnwuss\":1,\"cfup\":true}}"), mConfig);
        assertFalse(mConfig.getFpsCollectorConfig().isEnabled());
        assertFalse(mConfig.getTrackCollectorConfig().isEnabled());
        assertTrue(mConfig.getUploadConfig().isNonWifiUploadEnabled());
        assertTrue(mConfig.getFpsCollectorConfig().isWifiFilterByUpdated());
        // cnwuss is an int flag: only 1 is true; a missing switch keeps its value.
        CollectionCloud.update(new JSONObject("{\"c\":{\"cnwuss\":2,\"cls\":true}}"), mConfig);
        // Here cnwuss 2 reads as false, and the absent cts leaves the track collector off from the
        // first update.
        assertFalse(mConfig.getUploadConfig().isNonWifiUploadEnabled());
        assertTrue(mConfig.getFpsCollectorConfig().isEnabled());
        assertFalse(mConfig.getTrackCollectorConfig().isEnabled());
        CollectionCloud.update(new JSONObject("{\"c\":{\"cnwuss\":true}}"), mConfig);
        // A JSON boolean true for cnwuss also leaves it false.
        assertFalse(mConfig.getUploadConfig().isNonWifiUploadEnabled());
        // Without the "c" object nothing changes; with both collectors off, init starts nothing.
        CollectionCloud.update(new JSONObject("{\"cls\":false}"), mConfig);
        assertTrue(mConfig.getFpsCollectorConfig().isEnabled());
        mConfig.getFpsCollectorConfig().setEnabled(false);
        new CollectionManager(DeviceFeed.app(), mConfig).init();
        // The track collector is still off from the first update, so turning off the FPS collector
        // leaves init nothing to start and no location listener appears.
        assertFalse(listening());
    }
}
