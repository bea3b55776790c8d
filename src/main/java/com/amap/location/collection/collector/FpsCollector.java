/*
 * Builds FPS records, one fix at a time, through a single shared instance. build first checks for
 * a fix. It then updates the main-cell history from the cells and packs the cells, operator, radio
 * type and a copy of that history into a CellInfo. That CellInfo, the Wi-Fi list and the connected
 * MAC go to the shared FpsBufferBuilder. The history and the last main cell persist between calls
 * and only change inside the synchronized build, so calls from different threads see one
 * consistent history.
 */
package com.amap.location.collection.collector;

import com.amap.location.collection.builder.FpsBufferBuilder;
import com.amap.location.collection.common.CollectionData;
import com.amap.location.collection.freshness.RssiManager;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocationGnss;
import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Turns a fix with its Wi-Fi and cells into an FPS record, and remembers the last main cells
 * across records.
 */
public class FpsCollector {
    /**
     * Older main cells beyond three are dropped from the back, so a record carries at most the
     * three most recent.
     */
    private static final int MAX_HISTORY_MAIN_CELLS = 3;
    private static FpsCollector sInstance;

    private final FpsBufferBuilder mBufferBuilder = new FpsBufferBuilder();
    private final LinkedList<AmapCell> mHistoryMainCells = new LinkedList<>();
    private AmapCell mMainCell;

    public static synchronized FpsCollector getInstance() {
        if (sInstance == null) {
            sInstance = new FpsCollector();
        }
        return sInstance;
    }

    /**
     * Returns null without a fix or when the record can't be built.
     */
    public synchronized CollectionData build(Data data) {
        if (data == null || data.location == null) {
            return null;
        }
        CellCollector.CellInfo cellInfo = null;
        // With no cells, the record gets no cell block (cellInfo stays null) and the history is
        // left as it was.
        if (data.cells != null && data.cells.size() > 0) {
            updateMainCellHistory(data.cells);
            cellInfo = new CellCollector.CellInfo();
            cellInfo.cells = data.cells;
            cellInfo.operator = data.networkOperator;
            cellInfo.radio = data.networkType;
            // This is a copy, so the CellInfo doesn't share the live list that later calls change.
            cellInfo.historyMainCellList = new ArrayList<>(mHistoryMainCells);
        }
        byte[] bytes = mBufferBuilder.createCollectData(data.location, cellInfo, data.mainMac, data.wifis);
        if (bytes == null) {
            return null;
        }
        return new CollectionData(CollectionData.TYPE_FPS, bytes);
    }

    /**
     * When the main cell changes, the one before goes to the front of the history, as last seen.
     */
    private void updateMainCellHistory(List<AmapCell> cells) {
        AmapCell main = null;
        for (AmapCell cell : cells) {
            if (cell.main) {
                main = cell;
                break;
            }
        }
        // A cell list with no main cell leaves both the history and mMainCell untouched.
        if (main == null) {
            return;
        }
        long key = RssiManager.getCellKey(main);
        // Suppose the main cells are seen as A, B, C, then A again. After B the history is [A],
        // and after C it is [B, A]. When A returns, C is pushed to give [C, B, A], and the loop
        // below then removes A, leaving [C, B].
        if (mMainCell != null && RssiManager.getCellKey(mMainCell) != key) {
            mHistoryMainCells.addFirst(mMainCell);
        }
        // Removes the current main cell from the history, so it never appears both as main and as
        // an earlier cell. Cells of kinds that getCellKey doesn't handle all share the key -1, so
        // they count as one cell here.
        for (Iterator<AmapCell> it = mHistoryMainCells.iterator(); it.hasNext(); ) {
            if (RssiManager.getCellKey(it.next()) == key) {
                it.remove();
            }
        }
        while (mHistoryMainCells.size() > MAX_HISTORY_MAIN_CELLS) {
            mHistoryMainCells.removeLast();
        }
        mMainCell = main;
    }

    /**
     * What SignalWrapper gathers around one fix.
     */
    public static class Data {
        public AmapLocationGnss location;
        public List<AmapWifi> wifis;
        /**
         * The connected access point's MAC, -1 when unknown.
         */
        public long mainMac;
        public boolean wifiEnable;
        public long wifiScanResultsTime;
        public long nmeaTime;
        public byte networkType;
        public String networkOperator;
        public List<AmapCell> cells;
        public boolean airplaneOn;
    }
}
