package com.amap.location.collection.freshness;

import android.os.SystemClock;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Freshness of access points and cells: whole seconds since each one's signal last changed
 * between scans (a scan can repeat a stale reading), at most Short.MAX_VALUE.
 */
public class RssiManager {
    /**
     * Guards both maps and their replacement on each update.
     */
    private static final Object sLock = new Object();
    /**
     * Key to {signal, elapsedRealtime when that signal was first seen}.
     */
    private static Map<Long, long[]> sWifis = new HashMap<>();
    private static Map<Long, long[]> sCells = new HashMap<>();

    public static void updateWifiList(List<AmapWifi> wifis) {
        synchronized (sLock) {
            // A fresh map is built on each scan, so anything missing from this scan is dropped and
            // its freshness falls back to 0.
            Map<Long, long[]> seen = new HashMap<>();
            // wifis must not be null. When a MAC appears twice, the later entry wins.
            for (AmapWifi wifi : wifis) {
                seen.put(wifi.mac, since(sWifis.get(wifi.mac), wifi.rssi));
            }
            sWifis = seen;
        }
    }

    public static void updateCellList(List<AmapCell> cells) {
        synchronized (sLock) {
            Map<Long, long[]> seen = new HashMap<>();
            for (AmapCell cell : cells) {
                // Cells of kinds without a key share -1 and collapse into one entry.
                long key = getCellKey(cell);
                seen.put(key, since(sCells.get(key), cell.signalStrength));
            }
            sCells = seen;
        }
    }

    public static int computeWifiFreshness(long mac) {
        synchronized (sLock) {
            return freshness(sWifis.get(mac));
        }
    }

    public static int computeCellFreshness(long cellKey) {
        synchronized (sLock) {
            return freshness(sCells.get(cellKey));
        }
    }

    public static long getCellKey(int lac, int cid) {
        // The mask keeps a negative cid from sign-extending over lac. For example, lac 1 and cid
        // -1 give 0x00000001FFFFFFFF.
        return ((long) lac << 32) | (cid & 0xFFFFFFFFL);
    }

    /**
     * The key FpsBufferBuilder uses for the cell's kind; -1 for a kind it doesn't handle.
     */
    public static long getCellKey(AmapCell cell) {
        // CDMA cells are keyed by nid and bid, and the other kinds by their area code and cell id.
        if (cell instanceof AmapCellGsm) {
            return getCellKey(((AmapCellGsm) cell).lac, ((AmapCellGsm) cell).cid);
        } else if (cell instanceof AmapCellLte) {
            return getCellKey(((AmapCellLte) cell).tac, ((AmapCellLte) cell).ci);
        } else if (cell instanceof AmapCellWcdma) {
            return getCellKey(((AmapCellWcdma) cell).lac, ((AmapCellWcdma) cell).cid);
        } else if (cell instanceof AmapCellCdma) {
            return getCellKey(((AmapCellCdma) cell).nid, ((AmapCellCdma) cell).bid);
        }
        return -1;
    }

    public static void clearData() {
        synchronized (sLock) {
            // Every freshness reads 0 until the next update.
            sWifis = new HashMap<>();
            sCells = new HashMap<>();
        }
    }

    /**
     * Keeps the earlier time while the signal is unchanged.
     */
    private static long[] since(long[] before, int signal) {
        if (before != null && before[0] == signal) {
            return before;
        }
        return new long[]{signal, SystemClock.elapsedRealtime()};
    }

    /**
     * 0 for one not seen in the last scan.
     */
    private static int freshness(long[] entry) {
        if (entry == null) {
            return 0;
        }
        // For example, a reading first seen 12,500 ms ago gives 12 seconds. The result is capped
        // at 32,767.
        long seconds = (SystemClock.elapsedRealtime() - entry[1]) / 1000;
        return (int) Math.min(seconds, Short.MAX_VALUE);
    }
}
