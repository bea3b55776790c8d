/*
 * Write-behind buffer: items are appended to an in-memory list on one looper thread and handed in
 * batches to an ISaveBusiness for storage. Calls from other threads become Handler messages, while
 * calls already on that looper run directly, so the buffer, its size counter and the timer flag
 * are only touched on the looper thread. A read-write lock guards mHandler and mState: init and
 * destroy take the write lock to change them, and senders take the read lock. The state moves from
 * NONE to INITED to DESTROYED and never goes back.
 */
package com.amap.location.collection.uploadsave.save;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.location.support.log.ALLog;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SaveController<Item extends SaveController.DataItem> {

    private static final int MSG_SAVE_ITEM = 1;
    private static final int MSG_WRITE_TO_STORAGE = 2;
    private static final int MSG_DESTROY = 3;
    private static final int MSG_INIT = 4;

    private static final int STATE_NONE = 0;
    private static final int STATE_INITED = 1;
    private static final int STATE_DESTROYED = 2;

    /**
     * Each item reports its own size so the controller can sum buffered sizes against
     * getMaxBufferDataSize.
     */
    public interface DataItem {
        public long getDataSize();
    }

    public interface ISaveBusiness<Item extends DataItem> {

        public void onInit();

        public void onDestroy();

        public boolean prepareStorageForDataSize(long length);

        public void storeData(ArrayList<Item> bufferList);

        public long getMaxBufferDataSize();

        public long getStorePeriod();
    }

    private ISaveBusiness<Item> mBusiness;
    private Handler mHandler;

    private int mState = STATE_NONE;
    private ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();

    private ArrayList<Item> mBuffer = new ArrayList<>();
    /**
     * Running sum of getDataSize over mBuffer, reset to zero after each write.
     */
    private long mCurrBufferDataSize;
    /**
     * True while a delayed MSG_WRITE_TO_STORAGE is pending, so a batch has only one timer.
     */
    private boolean mIsStoreTimerSet;

    /**
     * Exceptions are logged and swallowed so one bad message cannot kill the shared looper; the
     * message counts as handled.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                return handleMessageInner(msg);
            } catch (Exception ex) {
                ALLog.d(ex);
            }
            return true;
        }
    };

    private void addToMemoryBuffer(Item item) {
        mBuffer.add(item);
        mCurrBufferDataSize += item.getDataSize();

        // Example with a max of 10240: items of size 4000 bring the total to 4000, then 8000,
        // under the one timer. A third item brings it to 12000, so the pending timer is cancelled
        // and all three are written at once.
        if (mCurrBufferDataSize >= mBusiness.getMaxBufferDataSize()) {
            try {
                mLock.readLock().lock();
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_WRITE_TO_STORAGE);
                }
            } finally {
                mLock.readLock().unlock();
            }

            writeToStorage();
            return;
        }

        setDumpTimerIfHaveNot();
    }

    /**
     * Flushes what is buffered before onDestroy, which runs even if the flush fails, then nulls
     * mBusiness so later queued work cannot reuse it.
     */
    private void doDestroy() {
        try {
            writeToStorage();
        } finally {
            mBusiness.onDestroy();
            mBusiness = null;
        }
    }

    private boolean handleMessageInner(Message msg) {
        switch (msg.what) {
            case MSG_INIT:
                mBusiness.onInit();
                break;
            case MSG_SAVE_ITEM:
                Item item = (Item) msg.obj;
                addToMemoryBuffer(item);
                break;
            case MSG_WRITE_TO_STORAGE:
                writeToStorage();
                break;
            case MSG_DESTROY:
                doDestroy();
                break;
        }
        return true;
    }

    private void setDumpTimerIfHaveNot() {
        if (!mIsStoreTimerSet) {
            try {
                mLock.readLock().lock();
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(MSG_WRITE_TO_STORAGE, mBusiness.getStorePeriod());
                }
            } finally {
                mLock.readLock().unlock();
            }
            mIsStoreTimerSet = true;
        }
    }

    private void writeToStorage() {
        mIsStoreTimerSet = false;

        // The buffer is cleared whether or not storage could be prepared, so when
        // prepareStorageForDataSize returns false the batch is dropped rather than kept.
        if (mBusiness.prepareStorageForDataSize(mCurrBufferDataSize)) {
            mBusiness.storeData(mBuffer);
        }

        mBuffer.clear();
        mCurrBufferDataSize = 0;
    }

    public void destroy() {
        mLock.writeLock().lock();
        try {
            if (mState != STATE_INITED) {
                return;
            }

            mState = STATE_DESTROYED;

            // Pending saves and timers are discarded before the final flush, so items still queued
            // as messages are not written.
            mHandler.removeCallbacksAndMessages(null);
            if (mHandler.getLooper() == Looper.myLooper()) {
                doDestroy();
            } else  {
                // Off the looper thread the final flush is queued instead; clearing mHandler below
                // makes saveItem and flush return early from then on.
                mHandler.sendEmptyMessage(MSG_DESTROY);
            }

            mHandler = null;
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void flush() {
        try {
            mLock.readLock().lock();
            if (mHandler == null) {
                return;
            }

            // Cancelling the pending timer keeps one write per batch; writeToStorage also clears
            // mIsStoreTimerSet so the next item starts a fresh timer.
            if (mHandler.getLooper() == Looper.myLooper()) {
                mHandler.removeMessages(MSG_WRITE_TO_STORAGE);
                writeToStorage();
            } else {
                mHandler.removeMessages(MSG_WRITE_TO_STORAGE);
                mHandler.obtainMessage(MSG_WRITE_TO_STORAGE).sendToTarget();
            }
        } finally {
            mLock.readLock().unlock();
        }
    }

    public void init(ISaveBusiness<Item> businessIns, Looper handlerThreadLooper) {
        if (businessIns == null || handlerThreadLooper == null) {
            // Both arguments are required; a null one throws before any state changes.
            throw new RuntimeException("business 和 looper 都不能为 null");
        }

        try {
            mLock.writeLock().lock();

            if (mState != STATE_NONE) {
                return;
            }

            mBusiness = businessIns;
            mHandler = new Handler(handlerThreadLooper, mCallback);

            // On the looper thread onInit runs at once; otherwise MSG_INIT is queued ahead of any
            // save messages sent after init returns.
            if (Looper.myLooper() == handlerThreadLooper) {
                mBusiness.onInit();
            } else {
                mHandler.sendEmptyMessage(MSG_INIT);
            }

            mState = STATE_INITED;
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void saveItem(Item item) {
        try {
            mLock.readLock().lock();
            if (mHandler == null) {
                return;
            }

            // Calls made on the looper thread skip the queue, so an item saved there is buffered
            // ahead of items still waiting as messages.
            if (mHandler.getLooper() == Looper.myLooper()) {
                addToMemoryBuffer(item);
            } else {
                Message msg = mHandler.obtainMessage(MSG_SAVE_ITEM, item);
                msg.sendToTarget();
            }

        } finally {
            mLock.readLock().unlock();
        }
    }
}
