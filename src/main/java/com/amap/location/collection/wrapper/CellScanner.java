/*
 * Scans by posting a message to itself on the given looper: each handled message reads airplane
 * mode and the cell list, passes the cells to RssiManager, stores both under mDataLock and
 * schedules the next scan. getCellList and isAirplaneOn may be called from other threads because
 * they read only under that lock. Before start, or after stop, readers see an empty list and
 * false.
 */
package com.amap.location.collection.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.location.collection.freshness.RssiManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.log.ALLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the cells through the telephony manager on the given looper, at start and then every
 * SCAN_INTERVAL ms, and keeps the last reading.
 */
public class CellScanner {
    private static final long SCAN_INTERVAL = 10 * 1000;

    private final Object mDataLock = new Object();
    private List<AmapCell> mCells = new ArrayList<>();
    private boolean mAirplaneOn;
    private Handler mWorkHandler;

    public CellScanner(Looper looper) {
        mWorkHandler = new WorkHandler(looper);
    }

    void start() {
        // Clearing any queued scan first keeps a repeated start from running two self-rescheduling
        // chains at once.
        mWorkHandler.removeMessages(WorkHandler.MSG_SCAN);
        mWorkHandler.sendEmptyMessage(WorkHandler.MSG_SCAN);
    }

    /**
     * Stops the readings and forgets the last one.
     */
    void stop() {
        mWorkHandler.removeMessages(WorkHandler.MSG_SCAN);
        // Both values are reset under the same lock the readers use, so a reader never sees the
        // old cells with the reset flag.
        synchronized (mDataLock) {
            mCells = new ArrayList<>();
            mAirplaneOn = false;
        }
    }

    List<AmapCell> getCellList() {
        synchronized (mDataLock) {
            // The copy keeps callers from changing the stored list, and a later scan, which swaps
            // in a new list, leaves their copy as it was.
            return new ArrayList<>(mCells);
        }
    }

    boolean isAirplaneOn() {
        synchronized (mDataLock) {
            return mAirplaneOn;
        }
    }

    private void scan() {
        try {
            boolean airplaneOn = AmapContext.getTelephonyManager().isAirplaneModeOn();
            List<AmapCell> cells = AmapContext.getTelephonyManager().getAllCellInfo();
            RssiManager.updateCellList(cells);
            // Both values from one scan are swapped in together, so cells and the airplane flag
            // always come from the same reading.
            synchronized (mDataLock) {
                mCells = cells;
                mAirplaneOn = airplaneOn;
            }
        } catch (Throwable e) {
            // A failed read is only logged; the previous reading stays in place.
            ALLog.d(e);
        }
    }

    private final class WorkHandler extends Handler {
        private static final int MSG_SCAN = 0;

        WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCAN) {
                scan();
                // The next scan is scheduled after this one returns, so the 10 s interval counts
                // from the end of each scan and a failed scan still keeps the cycle going.
                sendEmptyMessageDelayed(MSG_SCAN, SCAN_INTERVAL);
            }
        }
    }
}
