/*
 * Checks FLatLon in both directions: built with 1, a point is taken as WGS84, and with 2 as GCJ02.
 * The other system's coordinates are derived and must match the known pairs to 1e-8. The system
 * given is read back unchanged. Points outside China get no offset at all.
 */
package com.fw.map;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FLatLonTest {

    /** Known WGS84 points and their GCJ02 places: Shanghai, Shenzhen, Beijing. */
    private static final double[][] KNOWN = {
            {31.1774276, 121.5272106, 31.17530398364597, 121.531541859215},
            {22.543847, 113.912316, 22.540796131694766, 113.9171764808363},
            {39.911954, 116.377817, 39.91334545536069, 116.38404722455657}};

    @Test
    public void offsetBothWaysAndNoneOutsideChina() {
        for (double[] p : KNOWN) {
            FLatLon wgs = new FLatLon(1, p[0], p[1]);
            // The derived GCJ02 value is checked to 1e-8 degrees, roughly a millimetre.
            assertEquals(p[2], wgs.getGCJ02Lat(), 1e-8);
            assertEquals(p[3], wgs.getGCJ02Lon(), 1e-8);
            // A delta of 0 requires the given coordinate back exactly, not a recomputed one.
            assertEquals(p[0], wgs.getWGS84Lat(), 0);
            FLatLon gcj = new FLatLon(2, p[2], p[3]);
            // Reverse conversion from the GCJ02 pair must recover the WGS84 pair to the same
            // tolerance.
            assertEquals(p[0], gcj.getWGS84Lat(), 1e-8);
            assertEquals(p[1], gcj.getWGS84Lon(), 1e-8);
            assertEquals(p[3], gcj.getGCJ02Lon(), 0);
        }
        // Paris and Tokyo lie outside China, so both conversions return the input unchanged.
        FLatLon paris = new FLatLon(1, 48.8566, 2.3522);
        assertEquals(48.8566, paris.getGCJ02Lat(), 0);
        assertEquals(2.3522, paris.getGCJ02Lon(), 0);
        FLatLon tokyo = new FLatLon(2, 35.6762, 139.6503);
        assertEquals(35.6762, tokyo.getWGS84Lat(), 0);
        assertEquals(139.6503, tokyo.getWGS84Lon(), 0);
    }
}
