// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// a CDMA cell.
package com.amap.location.support.bean.cell;

public class AmapCellCdma extends AmapCell {
    public int sid;
    public int nid;
    public int bid;
    /**
     * Base station position in units of 0.25 seconds, as CellIdentityCdma gives it.
     */
    public int latitude;
    public int longitude;
}
