package com.fw.map;

/**
 * Something drawn on the map, known by its overlay id, with the map object that draws it.
 */
public class FOverlay {

    /** Icon centred on the point, turned by the angle. */
    public static final int Type_Marker_Circle = 1;
    /** Icon standing on the point. */
    public static final int Type_Marker_Triangle = 2;
    /** Icon with the title beside it, centred on the point. */
    public static final int Type_Marker_Rectangle_Circle = 3;
    /** Icon with the title beside it, standing on the point. */
    public static final int Type_Marker_Rectangle_Triangle = 4;

    /**
     * setMarker and setPolygon match on this id to update or replace what is already drawn.
     */
    private final String overlayId;
    /**
     * Null until setObject is called.
     */
    private Object object;

    public FOverlay(String overlayId) {
        this.overlayId = overlayId;
    }

    public String getOverlayId() {
        return overlayId;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
