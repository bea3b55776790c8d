package com.amap.location.collection.utils;

import com.amap.location.support.bean.location.AmapLocationGnss;

public class GpsUtil {
    /**
     * A fix counts when its coordinates are numbers within range and not both 0 (no position).
     */
    public static boolean isValid(AmapLocationGnss location) {
        if (location == null) {
            return false;
        }
        double latitude = location.latitude;
        double longitude = location.longitude;
        // NaN is false in every comparison and would slip past the range check below, so it is
        // tested here.
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            return false;
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return false;
        }
        // Only exactly 0,0 is rejected; a point on the equator or on the prime meridian still
        // counts.
        return latitude != 0 || longitude != 0;
    }
}
