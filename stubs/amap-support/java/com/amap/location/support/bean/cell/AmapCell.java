// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// one cell of TelephonyManager.getAllCellInfo; a kind the subclasses don't cover stays a plain AmapCell.
package com.amap.location.support.bean.cell;

public class AmapCell {
    /**
     * The cell the phone is registered on.
     */
    public boolean main;
    /**
     * Read through getAllCellInfo, which gives the full identity.
     */
    public boolean newApi;
    /**
     * Freshness in seconds; the collection module fills it.
     */
    public int age;
    /**
     * SystemClock.elapsedRealtime() when the cell was read.
     */
    public long lastUpdateSystemMills;
    public String mcc;
    public String mnc;
    public int signalStrength;
    public int asuLevel;

    public int getMccInt() {
        return toInt(mcc);
    }

    public int getMncInt() {
        return toInt(mnc);
    }

    private static int toInt(String code) {
        return code == null ? 0 : Integer.parseInt(code);
    }
}
