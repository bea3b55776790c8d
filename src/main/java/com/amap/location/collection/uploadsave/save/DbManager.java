/*
 * Keeps collected records in one SQLite table of id, type, data and size, and lets the upload path
 * take them back out in batches. insert writes a batch in one transaction. get reads the oldest
 * matching records within a count and byte budget and returns their ids with them; delete later
 * uses those ids to remove exactly those rows. prepareStorageForDataSize deletes the oldest rows
 * to make room for a given number of new bytes. The size column lets totals be summed without
 * reading the blobs.
 */
package com.amap.location.collection.uploadsave.save;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.amap.location.collection.common.CollectionData;
import com.amap.location.collection.uploadsave.upload.UploadData;

import java.util.List;

/**
 * The stored records, oldest first by row id. Locator data are the FPS records; the others are
 * every other type. All records together stay under MAX_STORAGE_SIZE bytes.
 */
public class DbManager {
    private static final String DB_NAME = "amap_collection.db";
    private static final String TABLE = "collection";
    /**
     * 1024 * 1024 = 1,048,576 bytes.
     */
    private static final long MAX_STORAGE_SIZE = 1024 * 1024;

    private final SQLiteOpenHelper mHelper;

    public DbManager(Context context) {
        // Version 1 with an empty onUpgrade, so this helper creates the table once and never
        // alters it.
        mHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " type INTEGER NOT NULL, data BLOB NOT NULL, size INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void insert(List<CollectDataItem> items) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // One transaction covers the whole batch: if an exception escapes before
        // setTransactionSuccessful, none of the rows are committed.
        db.beginTransaction();
        try {
            for (CollectDataItem item : items) {
                ContentValues values = new ContentValues();
                values.put("type", item.getType());
                values.put("data", item.getData());
                values.put("size", item.getDataSize());
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The oldest records of the kind, at most count of them and size bytes together; a record
     * larger than size is passed over. Null when none fits.
     */
    public UploadData get(boolean isLocatorData, int count, long size) {
        UploadData uploadData = new UploadData();
        long total = 0;
        Cursor cursor = mHelper.getReadableDatabase().rawQuery("SELECT _id, type, data, size FROM " + TABLE
                        + " WHERE " + typeClause(isLocatorData) + " AND size <= ? ORDER BY _id LIMIT ?",
                new String[]{String.valueOf(CollectionData.TYPE_FPS), String.valueOf(size), String.valueOf(count)});
        try {
            // Stops at the first row that would overflow the byte budget, even if a later, smaller
            // row would fit. With size 1000 and rows of 400, 500 and 300 bytes, the total reaches
            // 400, then 900; adding 300 gives 1200, which exceeds 1000, so two records come back.
            while (cursor.moveToNext() && total + cursor.getLong(3) <= size) {
                total += cursor.getLong(3);
                uploadData.mIds.add(cursor.getLong(0));
                uploadData.mDataList.add(new CollectDataItem(cursor.getInt(1), cursor.getBlob(2)));
            }
        } finally {
            cursor.close();
        }
        return uploadData.mDataList.isEmpty() ? null : uploadData;
    }

    public void delete(UploadData uploadData) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Deletes only the ids that get returned, so rows added after that call stay.
            for (Long id : uploadData.mIds) {
                db.delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public int getTotalLocatorDataSize() {
        return (int) sumSize(" WHERE " + typeClause(true), String.valueOf(CollectionData.TYPE_FPS));
    }

    public int getTotalOthersDataSize() {
        return (int) sumSize(" WHERE " + typeClause(false), String.valueOf(CollectionData.TYPE_FPS));
    }

    /**
     * Makes room for length more bytes by deleting the oldest records past the cap. False when
     * length alone is over the cap.
     */
    public boolean prepareStorageForDataSize(long length) {
        if (length > MAX_STORAGE_SIZE) {
            return false;
        }
        // With 1,048,000 bytes stored and length 1,000, excess is 1,048,000 + 1,000 - 1,048,576 =
        // 424.
        long excess = sumSize("") + length - MAX_STORAGE_SIZE;
        if (excess <= 0) {
            return true;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        long lastId = -1;
        Cursor cursor = db.rawQuery("SELECT _id, size FROM " + TABLE + " ORDER BY _id", null);
        try {
            // Walks rows oldest first until their sizes cover the excess. With rows of 300 and 200
            // bytes, excess goes to 124 and then -76, and lastId ends on the second row.
            while (excess > 0 && cursor.moveToNext()) {
                lastId = cursor.getLong(0);
                excess -= cursor.getLong(1);
            }
        } finally {
            cursor.close();
        }
        // One delete drops every row up to lastId. Reaching here with length at most the cap means
        // the stored sum was positive, so rows exist and lastId is a real id.
        db.delete(TABLE, "_id <= ?", new String[]{String.valueOf(lastId)});
        return true;
    }

    public void close() {
        mHelper.close();
    }

    private static String typeClause(boolean isLocatorData) {
        return isLocatorData ? "type = ?" : "type != ?";
    }

    private long sumSize(String where, String... args) {
        // Callers pass where with a leading space, or "" to sum the whole table.
        Cursor cursor = mHelper.getReadableDatabase().rawQuery("SELECT SUM(size) FROM " + TABLE + where, args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
