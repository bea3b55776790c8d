// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// a WCDMA cell.
package com.amap.location.support.bean.cell;

public class AmapCellWcdma extends AmapCell {
    public int lac;
    public int cid;
    public int psc;
    public int uarfcn;
}
