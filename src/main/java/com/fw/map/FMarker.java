package com.fw.map;

/**
 * A marker: one of the four marker types of {@link FOverlay} at a position, with its icon and the
 * texts and battery state that its pop window shows.
 */
public class FMarker extends FOverlay {

    /** Called when the marker is clicked. */
    public interface OnMarkerClickListener {
        void OnMarkerClick(FMarker marker);
    }

    /**
     * Public and null until a listener is assigned, so callers must check it before calling.
     */
    public OnMarkerClickListener onMarkerClickListener;
    /**
     * One of FOverlay's four Type_Marker_ constants; the constructor does not check it, and it
     * can't change afterwards.
     */
    private final int type;
    private final FLatLon position;
    private final int drawable;
    /**
     * Starts at 0 until setNowDrawable is called, while drawable stays as constructed.
     */
    private int nowDrawable;
    // -1: not turned.
    private int angle = -1;
    private String title;
    private String popTitle;
    private String popText;
    private int model;
    // -1: no battery row in the pop.
    private int battery = -1;
    // 1: charging.
    private int charging;
    private Object markerView;

    /**
     * Type and position are final, so a moved or retyped marker is a new FMarker with the same
     * overlay id, which setMarker uses to update the existing one.
     */
    public FMarker(String overlayId, int type, FLatLon position, int drawable) {
        super(overlayId);
        this.type = type;
        this.position = position;
        this.drawable = drawable;
    }

    public int getType() {
        return type;
    }

    public FLatLon getPostion() {
        return position;
    }

    public int getDrawable() {
        return drawable;
    }

    /** The drawable the map shows for this marker now. */
    public int getNowDrawable() {
        return nowDrawable;
    }

    public void setNowDrawable(int nowDrawable) {
        this.nowDrawable = nowDrawable;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    public String getPopText() {
        return popText;
    }

    public void setPopText(String popText) {
        this.popText = popText;
    }

    public int getmodel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getCharging() {
        return charging;
    }

    public void setCharging(int charging) {
        this.charging = charging;
    }

    /** The view a rectangle marker's icon is drawn from. */
    public Object getMarkerView() {
        return markerView;
    }

    public void setMarkerView(Object markerView) {
        this.markerView = markerView;
    }
}
