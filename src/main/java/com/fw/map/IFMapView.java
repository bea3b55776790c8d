package com.fw.map;

import java.util.List;

/**
 * A map view: map type, camera, markers, lines, pop window, my location and geocoding, with
 * points given as {@link FLatLon}.
 */
public interface IFMapView {

    /** Google road tiles: {$s} is the server number, then x, y and zoom. */
    String Tile_Google_Standard = "https://mt{$s}.google.com/vt/lyrs=m&hl=zh-CN&gl=cn&x=%d&y=%d&z=%d";
    /** Google satellite tiles with labels: {$s} is the server number, then x, y and zoom. */
    String Tile_Google_Satellite = "https://mt{$s}.google.com/vt/lyrs=y&hl=zh-CN&gl=cn&x=%d&y=%d&z=%d";

    /** Called when the camera has settled on a new status. */
    interface OnFMapStatusChangedListener {
        void OnFMapStatusChanged(FMapStatus mapStatus);
    }

    /** Called when the map is ready. */
    interface OnFMapLoadedListener {
        void OnFMapLoaded();
    }

    /** Called with each location fix, in the map's coordinate system. */
    interface OnFMyLocationListener {
        /**
         * Points arrive already in the map's coordinates, so they can go straight into an FLatLon
         * for markers.
         */
        void onReceiveLocation(FLatLon latLon);
    }

    /** Called when a marker's pop window is clicked. */
    interface OnPopClickListener {
        void OnPopClick(FMarker marker);
    }

    /** Called with the address of a point asked for with getGeocode. */
    interface OnGeocodeListener {
        void OnGeocode(String address);
    }

    void setMyLocationEnabled(boolean enable);

    void setMyLocationCompassEnable(boolean enable);

    void setOnFMapStatusChangedListener(OnFMapStatusChangedListener onFMapStatusChangedListener);

    void setOnFMapLoadedListener(OnFMapLoadedListener onFMapLoadedListener);

    void setOnFMyLocationListener(OnFMyLocationListener onFMyLocationListener);

    void setOnPopClickListener(OnPopClickListener onPopClickListener);

    /**
     * One listener at a time; it receives every address asked for with getGeocode.
     */
    void setOnGeocodeListener(OnGeocodeListener onGeocodeListener);

    void setMapStatus(FMapStatus mapStatus);

    FMapStatus getMapStatus();

    /** Type 3 vector, 4 Google tiles, 5 Tianditu tiles; type2 1 standard, 2 satellite. */
    void setMapType(int type, int type2);

    void setZoom(float zoom);

    float getMaxZoomLevel();

    float getMinZoomLevel();

    /** Adds the marker, or updates the one with its overlay id. */
    void setMarker(FMarker marker);

    void removeMarker(FMarker marker);

    /** Draws the line, replacing the one with its overlay id. */
    void setPolygon(FPolygon polygon);

    void removePolygon(FPolygon polygon);

    void removeAll();

    /** Moves the camera so all points show. */
    void showAll(List<FLatLon> points);

    /**
     * The pop shows the marker's pop title and text, and a battery row only when battery is not
     * -1.
     */
    void showPop(FMarker marker);

    void hiddenPop();

    /**
     * Returns nothing; the address arrives later through the listener from setOnGeocodeListener,
     * so set that listener first.
     */
    void getGeocode(FLatLon latLon);

    boolean isSupoortSmoothMove();
}
