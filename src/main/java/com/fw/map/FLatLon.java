package com.fw.map;

/**
 * A point given in one coordinate system (1: WGS84, 2: GCJ02) that also holds it in the other,
 * through the standard WGS84 to GCJ02 offset and its inverse. Points outside China take no offset.
 */
public class FLatLon {

    /**
     * The semi-major axis in metres and the first eccentricity squared of the ellipsoid the offset
     * is defined on.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private final double wgs84Lat;
    private final double wgs84Lon;
    private final double gcj02Lat;
    private final double gcj02Lon;

    public FLatLon(int coorType, double lat, double lon) {
        // Any coorType other than 1 is read as GCJ02.
        if (coorType == 1) {
            wgs84Lat = lat;
            wgs84Lon = lon;
            double[] d = offset(lat, lon);
            gcj02Lat = lat + d[0];
            gcj02Lon = lon + d[1];
        } else {
            gcj02Lat = lat;
            gcj02Lon = lon;
            // The inverse is found by iteration: the WGS84 guess is moved until its offset lands on
            // the GCJ02 point.
            double wLat = lat, wLon = lon;
            // Each pass subtracts the remaining error; the offset changes slowly with position, so
            // a few passes settle it, and 30 is the cap.
            for (int i = 0; i < 30; i++) {
                double[] d = offset(wLat, wLon);
                double eLat = wLat + d[0] - lat, eLon = wLon + d[1] - lon;
                wLat -= eLat;
                wLon -= eLon;
                // 1e-10 degrees is about 0.01 mm on the ground.
                if (Math.abs(eLat) < 1e-10 && Math.abs(eLon) < 1e-10)
                    break;
            }
            wgs84Lat = wLat;
            wgs84Lon = wLon;
        }
    }

    /** The GCJ02 offset {dLat, dLon} of a WGS84 point; none outside China. */
    private static double[] offset(double lat, double lon) {
        // A bounding box, not China's border, so points inside the box but outside China still get
        // the offset.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271)
            return new double[]{0, 0};
        // The polynomial terms are taken relative to 105°E, 35°N.
        double x = lon - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        dLat += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        dLat += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        dLat += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        dLon += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        dLon += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        dLon += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Turns the offsets into degrees using the radius of curvature at this latitude: along the
        // meridian for latitude and along the parallel for longitude.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // cos(radLat) never nears zero, because the box above stops at 55.8271°N.
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLon};
    }

    public double getWGS84Lat() {
        return wgs84Lat;
    }

    public double getWGS84Lon() {
        return wgs84Lon;
    }

    public double getGCJ02Lat() {
        return gcj02Lat;
    }

    public double getGCJ02Lon() {
        return gcj02Lon;
    }
}
