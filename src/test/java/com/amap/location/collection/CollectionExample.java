/*
 * Runs the collection manager end to end on a simulated device and prints each step instead of
 * asserting. Three fixes and one satellite report go to its worker thread, and the stored records
 * are listed once the store period has passed. One record is then handed over for upload, the
 * stored counts are listed after a failed and after a good upload, and the manager is destroyed
 * and its thread checked.
 */
package com.amap.location.collection;

import android.os.Looper;

import com.amap.location.collection.common.CollectionData;
import com.amap.location.collection.data.flatbuffers.RootTLocator;
import com.amap.location.collection.data.flatbuffers.RootTTrack;
import com.amap.location.collection.data.flatbuffers.TData;
import com.amap.location.collection.uploadsave.save.CollectDataItem;
import com.amap.location.collection.uploadsave.save.DbManager;
import com.amap.location.collection.uploadsave.upload.UploadData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.ByteBuffer;
import java.time.Duration;

/**
 * The network locator's side, played under Robolectric: run with
 * mvn -B test -Dtest=CollectionExample
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionExample {

    /**
     * Opens a stored record with DeviceFeed.open and reads it as a locator record. Latitude and
     * longitude print as the stored integers, e.g. 39.908692 as 39908692, and a missing Wi-Fi or
     * cell block counts as 0.
     */
    private static String describe(byte[] stored) throws Exception {
        byte[] record = DeviceFeed.open(stored);
        RootTLocator fps = RootTLocator.getRootAsRootTLocator(ByteBuffer.wrap(record));
        return String.format("FPS lat %d lon %d, %d Wi-Fi, %d cells", fps.gps().latitude(), fps.gps().longitude(),
                fps.wifi() == null ? 0 : fps.wifi().wifiInfoLength(), fps.cell() == null ? 0 : fps.cell().cellInfoLength());
    }

    private static void printStored(String when) throws Exception {
        DbManager db = new DbManager(DeviceFeed.app());
        // true asks for locator records and false for track records; either is null when none are
        // stored, and the counts below print that as 0.
        UploadData fps = db.get(true, 100, 1 << 20);
        UploadData tracks = db.get(false, 100, 1 << 20);
        System.out.println(when + ": " + (fps == null ? 0 : fps.mDataList.size()) + " FPS records ("
                + db.getTotalLocatorDataSize() + " bytes), " + (tracks == null ? 0 : tracks.mDataList.size())
                + " track records (" + db.getTotalOthersDataSize() + " bytes)");
        if (fps != null) {
            for (CollectDataItem item : fps.mDataList) {
                System.out.println("  " + item.getDataSize() + " bytes: " + describe(item.getData()));
            }
        }
        if (tracks != null) {
            for (CollectDataItem item : tracks.mDataList) {
                // Track records also go through DeviceFeed.open before they parse as a track root.
                RootTTrack track = RootTTrack.getRootAsRootTTrack(ByteBuffer.wrap(DeviceFeed.open(item.getData())));
                System.out.println("  " + item.getDataSize() + " bytes: track lat " + track.gps().latitude()
                        + ", " + track.gpsStatusLength() + " satellites");
            }
        }
        db.close();
    }

    @Test
    public void run() throws Exception {
        // The device: two access points, an LTE and a GSM cell, Wi-Fi connected.
        DeviceFeed.setUp();
        CollectionConfig config = new CollectionConfig();
        CollectionManager manager = new CollectionManager(DeviceFeed.app(), config);
        manager.init();
        Looper worker = DeviceFeed.looper("collection");
        DeviceFeed.settle(worker);

        double[][] fixes = {{39.908692, 116.397477}, {39.909100, 116.398000}, {39.909500, 116.398600}};
        for (int i = 0; i < fixes.length; i++) {
            DeviceFeed.feed(DeviceFeed.fix(fixes[i][0], fixes[i][1]), worker);
            System.out.println("fix " + fixes[i][0] + ", " + fixes[i][1]);
            // Satellites are reported only after the first fix, because that fix creates the track
            // collector that hears them.
            if (i == 0) {
                DeviceFeed.satellites(worker, 4);
                System.out.println("satellites: 5 seen, 4 used");
            }
        }
        // Moving the clock 60 s and settling the worker lets the save buffer reach the database.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        DeviceFeed.settle(worker);
        printStored("stored after the 60 s store period");

        CollectionData upload = manager.getNetworkLocatorUploadData();
        TData payload = TData.getRootAsTData(ByteBuffer.wrap(upload.getData()));
        // The handed-over data is a TData wrapper; payload pulls the inner record out for
        // describe.
        byte[] record = DeviceFeed.payload(upload);
        System.out.println("handed over: " + upload.getData().length + " bytes, TData type " + payload.type()
                + ", holding " + record.length + " bytes: " + describe(record));
        // A failed upload leaves the record stored; the good one then deletes it, so the last
        // listing shows one FPS record fewer.
        manager.onNetworkLocatorUploadFinish(false, upload);
        printStored("after a failed upload");
        manager.onNetworkLocatorUploadFinish(true, upload);
        printStored("after a good upload (record deleted)");

        manager.destroy();
        // Waits up to 5000 ms for the collection thread to end after destroy.
        worker.getThread().join(5000);
        System.out.println("destroyed: collection thread alive " + worker.getThread().isAlive());
    }
}
