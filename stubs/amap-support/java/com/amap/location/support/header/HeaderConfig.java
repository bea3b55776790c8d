// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// gives the name of the running process, as Android reports it.
package com.amap.location.support.header;

import android.app.Application;

public class HeaderConfig {
    public static String getProcessName() {
        return Application.getProcessName();
    }
}
