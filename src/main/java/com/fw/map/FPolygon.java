/*
 * Holds a line overlay: the points, colour and width are fixed at construction, and only the
 * texture switch can change afterwards.
 */
package com.fw.map;

import java.util.List;

/**
 * A line through points, in a colour and width or with the arrow texture.
 */
public class FPolygon extends FOverlay {

    private final List<FLatLon> points;
    private final int color;
    private final int width;
    private boolean enableTexture;

    public FPolygon(String overlayId, List<FLatLon> points, int color, int width) {
        super(overlayId);
        // The caller's list is kept, not copied, so later changes to it change this line's points.
        this.points = points;
        this.color = color;
        this.width = width;
    }

    public List<FLatLon> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public int getWitdh() {
        return width;
    }

    public boolean isEnableTexture() {
        return enableTexture;
    }

    public void setEnableTexture(boolean enableTexture) {
        this.enableTexture = enableTexture;
    }
}
