// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// an LTE cell.
package com.amap.location.support.bean.cell;

public class AmapCellLte extends AmapCell {
    public int tac;
    public int ci;
    public int pci;
    public int earfcn;
}
