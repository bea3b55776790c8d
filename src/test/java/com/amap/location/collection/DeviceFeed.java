/*
 * Feeds a fake device under Robolectric: location fixes, satellite status, Wi-Fi scans, cells and
 * the active network are set through the shadows of Android's system services, which the code
 * being tested reads as if they were real. setUp must run first, because it installs the
 * application context and grants the permissions. feed and satellites push one event, then settle
 * the worker looper and the main looper so that whatever the event started can finish. open and
 * payload reverse the storage and upload wrapping so that tests can read the recorded bytes.
 */
package com.amap.location.collection;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.GnssStatus;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.amap.location.collection.common.CollectionData;
import com.amap.location.collection.data.flatbuffers.TData;
import com.amap.location.support.AmapContext;
import com.amap.location.support.header.HeaderConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.WifiScanResultBuilder;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Plays the device under Robolectric: fixes, satellites, Wi-Fi scans and cells go in through the
 * shadows of Android's managers, which the support stand-in reads.
 */
class DeviceFeed {
    /**
     * Scan and connection data use these BSSIDs, so tests can look for them in recorded output.
     */
    static final String BSSID_1 = "00:11:22:33:44:55";
    static final String BSSID_2 = "66:77:88:99:aa:bb";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Gives the stand-in the context, and the device two access points (connected to the first),
     * a registered LTE cell beside a GSM one, operator 46000 on LTE.
     */
    static void setUp() {
        // The support layer gets its context from here, so this runs before any manager is set up.
        AmapContext.setContext(app());
        // Granted so that permission checks made by the code under test pass.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on before the scan results are set, so the manager reports an enabled
        // radio that has results.
        wifi.setWifiEnabled(true);
        // The first access point is the stronger one at -50 dBm on 2412 MHz (2.4 GHz band). The
        // second is at -70 dBm on 5180 MHz (5 GHz band).
        shadowOf(wifi).setScanResults(Arrays.asList(
                new WifiScanResultBuilder().setBssid(BSSID_1).setSsid("\"home\"").setRssi(-50).setFrequency(2412).build(),
                new WifiScanResultBuilder().setBssid(BSSID_2).setSsid("\"cafe\"").setRssi(-70).setFrequency(5180).build()));
        // Only the connection's BSSID is set, which marks the first scan result as the connected
        // one.
        shadowOf(wifi).setConnectionInfo(new WifiInfo.Builder().setBssid(BSSID_1).build());
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setNetworkOperator("46000");
        shadowOf(phone).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // Serving LTE cell with TAC 4660 and CI 12345, plus a GSM neighbour that is not
        // registered, with LAC 9520 and CID 777.
        setCells(lte(true, 4660, 12345), gsm(false, 9520, 777));
        // The active network starts as Wi-Fi; tests can change it later with network().
        network(ConnectivityManager.TYPE_WIFI);
    }

    static CellInfo lte(boolean registered, int tac, int ci) {
        // MCC 460 and MNC 00 join to the operator string set in setUp. PCI 7 and EARFCN 1650 are
        // the same for every LTE cell built here.
        return CellInfoLteBuilder.newBuilder().setRegistered(registered)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("460").setMnc("00")
                        .setTac(tac).setCi(ci).setPci(7).setEarfcn(1650).build()).build();
    }

    static CellInfo gsm(boolean registered, int lac, int cid) {
        return CellInfoGsmBuilder.newBuilder().setRegistered(registered)
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("460").setMnc("00")
                        .setLac(lac).setCid(cid).build()).build();
    }

    static void setCells(CellInfo... cells) {
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // Replaces the whole cell list, so tests call this between fixes to move the device to
        // other cells.
        shadowOf(phone).setAllCellInfo(Arrays.asList(cells));
    }

    static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Each fix claims 8 m accuracy.
        location.setAccuracy(8);
        location.setTime(System.currentTimeMillis());
        // Both timestamps are read when the fix is built. In feed(fix(...), worker) that happens
        // before report moves the clock, so the fix arrives 1 s older than the clock reads.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /**
     * Reports a fix through the location manager, then lets the worker looper and the main
     * looper (where Wi-Fi scan broadcasts are posted) run what that set off.
     */
    static void feed(Location location, Looper worker) {
        report(location);
        settle(worker);
    }

    /** Reports a fix a second after the last one; its listeners hear it when their looper runs. */
    static void report(Location location) {
        // The clock moves 1 s before each report, so fixes reported one after another are always a
        // second apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    static void satellites(Looper worker, int used) {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        for (int i = 0; i < 5; i++) {
            // Five GPS satellites with SVIDs 10 to 14, C/N0 30 to 34, elevation 45 and azimuth 0,
            // 90, 180, 270 and 360. Only the first `used` are marked as used in the fix: used=3
            // marks SVIDs 10, 11 and 12, 0 marks none, and 5 or more marks all five.
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, 10 + i, 30 + i, 45, 90 * i,
                    true, true, i < used, false, 0, false, 0);
        }
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateGnssStatus(builder.build());
        // The status reaches listeners only when their looper runs, hence the settle.
        settle(worker);
    }

    /**
     * Undoes what CollectionManager does to a record: decrypts with the process name, gunzips.
     */
    static byte[] open(byte[] stored) throws Exception {
        // The key is the MD5 digest of the process name as UTF-8, which is 16 bytes and so gives
        // AES-128.
        byte[] key = MessageDigest.getInstance("MD5").digest(HeaderConfig.getProcessName().getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 bytes of a stored record are the IV, and the ciphertext follows them.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(stored, 0, 16));
        // Decrypting with the wrong key or bad padding throws, and the test fails there.
        byte[] zipped = cipher.doFinal(stored, 16, stored.length - 16);
        return new GZIPInputStream(new ByteArrayInputStream(zipped)).readAllBytes();
    }

    /**
     * The record inside a TData the module hands over for upload.
     */
    static byte[] payload(CollectionData upload) {
        // Reads the TData flatbuffer from the upload bytes and takes its data vector as a view
        // into that buffer.
        ByteBuffer data = TData.getRootAsTData(ByteBuffer.wrap(upload.getData())).dataAsByteBuffer();
        // Copies only the vector's remaining bytes, not the whole backing array.
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        return bytes;
    }

    /**
     * The looper of the thread named name, once that thread has prepared it.
     */
    static Looper looper(String name) throws InterruptedException {
        // Polls about every 10 ms, up to 500 times (about 5 s), because the named thread prepares
        // its looper on its own schedule.
        for (int i = 0; i < 500; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper.getThread().getName().equals(name)) {
                    return looper;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no looper " + name);
    }

    static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type, such as network(-1), sets no active network, so the device looks
        // offline. Any other type gives a connected, available network of that type with subtype
        // 0.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    static void settle(Looper worker) {
        // Three rounds, because work on one looper can post to the other. For example, a fix on
        // the worker can start a scan whose broadcast is posted to the main looper, and its
        // handler can post back to the worker.
        for (int i = 0; i < 3; i++) {
            shadowOf(worker).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
