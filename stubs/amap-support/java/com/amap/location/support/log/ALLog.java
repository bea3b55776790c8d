// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// writes to Android's log.
package com.amap.location.support.log;

import android.util.Log;

public class ALLog {
    private static final String TAG = "ALLog";

    public static void d(Throwable e) {
        Log.d(TAG, "caught", e);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
