/*
 * A plain holder of the map's visible region, set and read field by field; the points stay null
 * and zoom 0 until set.
 */
package com.fw.map;

import java.util.Locale;

/**
 * What the map shows: its centre, north-east and south-west corners and zoom.
 */
public class FMapStatus {

    private FLatLon center;
    private FLatLon northeast;
    private FLatLon southwest;
    private float zoom;

    public FLatLon getCenter() {
        return center;
    }

    public void setCenter(FLatLon center) {
        this.center = center;
    }

    public FLatLon getNortheast() {
        return northeast;
    }

    public void setNortheast(FLatLon northeast) {
        this.northeast = northeast;
    }

    public FLatLon getSouthwest() {
        return southwest;
    }

    public void setSouthwest(FLatLon southwest) {
        this.southwest = southwest;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        // Unset points print as "null" instead of failing.
        return "center=" + text(center) + " northeast=" + text(northeast) + " southwest="
                + text(southwest) + " zoom=" + zoom;
    }

    private static String text(FLatLon p) {
        // Always prints the WGS84 form of a point, even one built from GCJ02, with six decimals.
        // Locale.US keeps the separator a dot, so (39.9, 116.4) prints as "39.900000,116.400000".
        return p == null ? "null" : String.format(Locale.US, "%.6f,%.6f", p.getWGS84Lat(), p.getWGS84Lon());
    }
}
