/*
 * Hosts a GDMapView fragment in a bare Activity and drives it by calling the AMap callbacks it
 * implements directly. host commits the fragment and idles the main looper so that the nested
 * MapFragment exists before its AMap is taken. The field helper reads private layers and markers
 * by name. waitFor sleeps and drains the main looper so results posted from other threads arrive.
 * Tests check layer and coordinate choice per map type, the camera status with its single delayed
 * change, markers with their pop and clicks, location and geocoding, and battery display.
 */
package com.fw.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapFragment;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.TileOverlay;
import com.fw.gps.aikashenghuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * GDMapView hosted in a plain screen under Robolectric. The SDK's engine renders nothing, so the
 * tests call the listener methods the engine would call (camera, clicks, info window, location).
 */
@RunWith(RobolectricTestRunner.class)
public class GDMapViewTest {

    /**
     * Given as WGS84 (type 1), so its GCJ02 getters return shifted values.
     */
    private static final FLatLon BEIJING = new FLatLon(1, 39.9, 116.4);
    private GDMapView view;
    private AMap map;

    @Before
    public void host() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = GDMapView.newInstance();
        // commitNow attaches GDMapView at once, but its own fragment transaction still waits for
        // the looper.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, view).commitNow();
        // GDMapView's own transaction puts the SDK's MapFragment in its layout.
        ShadowLooper.idleMainLooper();
        // The MapFragment under R.id.gdMapView comes from GDMapView's layout, and its AMap is the
        // one the view draws on.
        map = ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.gdMapView)).getMap();
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws Exception {
        java.lang.reflect.Field f = GDMapView.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(view);
    }

    /** Lets the map's timer and worker threads post to the main thread until a callback came. */
    private static void waitFor(List<?> callbacks) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s. The extra 300 ms drain afterwards lets a late
        // second callback show up, which is what lets the single-change check detect extras.
        for (int i = 0; i < 100 && callbacks.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    /**
     * setMarker stores the SDK Marker in the FMarker, and its position shows which coordinate
     * system was used.
     */
    private LatLng placed(FMarker marker) {
        view.setMarker(marker);
        return ((Marker) marker.getObject()).getPosition();
    }

    @Test
    public void mapTypesPickLayersAndCoordinates() throws Exception {
        // Type 3 switches the AMap itself to satellite, and markers go on at GCJ02 coordinates.
        view.setMapType(3, 2);
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(BEIJING.getGCJ02Lat(), placed(new FMarker("a", FOverlay.Type_Marker_Circle, BEIJING, R.drawable.online_0)).latitude, 1e-9);
        // Type 4 shows the Google standard tile layer together with the polygonMapLoad cover.
        view.setMapType(4, 1);
        TileOverlay google = field("tileOverlay_Google_Standard");
        assertTrue(google.isVisible() && ((Polygon) field("polygonMapLoad")).isVisible());
        // Type 5 hides the Google layer and shows both Tianditu layers.
        view.setMapType(5, 2);
        assertFalse(google.isVisible());
        assertTrue(((TileOverlay) field("tileOverlay_TDT_Satellite_Base")).isVisible());
        assertTrue(((TileOverlay) field("tileOverlay_TDT_Satellite_Mark")).isVisible());
        // Tianditu tiles are WGS84: the point goes on the map as given.
        assertEquals(39.9, placed(new FMarker("b", FOverlay.Type_Marker_Circle, BEIJING, R.drawable.online_0)).latitude, 1e-9);
        view.setMapType(4, 1);
        // Switching back reuses the same overlay object instead of adding another.
        assertSame(google, field("tileOverlay_Google_Standard"));
        assertTrue(google.isVisible());
        // removeAll takes the tile layers and the cover off the map: a switch lays new ones
        view.removeAll();
        view.setMapType(4, 1);
        // After removeAll, the switch lays a new Google overlay.
        assertNotSame(google, field("tileOverlay_Google_Standard"));
        assertTrue(((TileOverlay) field("tileOverlay_Google_Standard")).isVisible());
    }

    @Test
    public void cameraStatusZoomAndDebouncedChange() throws Exception {
        List<FMapStatus> changes = new ArrayList<>();
        view.setOnFMapStatusChangedListener(changes::add);
        // A camera move before any setMapStatus is taken in.
        view.onCameraChangeFinish(new CameraPosition(new LatLng(30, 120), 11, 0, 0));
        waitFor(changes);
        // Camera targets from AMap are read back as GCJ02, so latitude 30 stays 30.
        assertEquals(30, view.getMapStatus().getCenter().getGCJ02Lat(), 1e-9);
        changes.clear();
        FMapStatus status = new FMapStatus();
        status.setCenter(BEIJING);
        status.setNortheast(new FLatLon(1, 40, 116.5));
        status.setSouthwest(new FLatLon(1, 39.8, 116.3));
        status.setZoom(12);
        view.setMapStatus(status);
        assertSame(status, view.getMapStatus());
        view.onCameraChangeFinish(new CameraPosition(new LatLng(30, 120), 11, 0, 0));
        // Two quick moves yield one callback carrying the last one: latitude 31 and zoom 13.
        view.onCameraChangeFinish(new CameraPosition(new LatLng(31, 121), 13, 0, 0));
        waitFor(changes);
        assertEquals(1, changes.size());
        assertEquals(31, changes.get(0).getCenter().getGCJ02Lat(), 1e-9);
        assertEquals(13, changes.get(0).getZoom(), 0);
        // setZoom clamps to the view's own bounds at both ends.
        view.setZoom(view.getMaxZoomLevel() + 5);
        assertEquals(view.getMaxZoomLevel(), view.getMapStatus().getZoom(), 0);
        view.setZoom(0);
        assertEquals(view.getMinZoomLevel(), view.getMapStatus().getZoom(), 0);
    }

    @Test
    public void markersPopClicksLinesAndRemoveAll() {
        List<FMarker> clicked = new ArrayList<>();
        List<FMarker> popClicked = new ArrayList<>();
        view.setOnPopClickListener(popClicked::add);
        FMarker car = new FMarker("car", FOverlay.Type_Marker_Circle, BEIJING, R.drawable.online_90);
        car.setPopText("Car 1");
        car.onMarkerClickListener = clicked::add;
        view.setMarker(car);
        // Types 2 to 4 each get an SDK marker, but only 3 and 4 also get a marker view.
        for (int type = 2; type <= 4; type++) {
            FMarker other = new FMarker("m" + type, type, BEIJING, R.drawable.offline_0);
            other.setTitle("T" + type);
            view.setMarker(other);
            assertNotNull(other.getObject());
            assertEquals(type > 2, other.getMarkerView() != null);
        }
        Marker marker = (Marker) car.getObject();
        // onMarkerClick returns false and passes the FMarker to its own listener.
        assertFalse(view.onMarkerClick(marker));
        assertEquals(Arrays.asList(car), clicked);
        // CustomInfoWindowAdapter is an inner class, so it needs the view instance. It fills
        // textcache from the pop text.
        View pop = view.new CustomInfoWindowAdapter().getInfoWindow(marker);
        assertEquals("Car 1", ((TextView) pop.findViewById(R.id.textcache)).getText().toString());
        // An info window click reaches the view's pop listener with the owning FMarker.
        view.onInfoWindowClick(marker);
        assertEquals(Arrays.asList(car), popClicked);

        FPolygon track = new FPolygon("track", Arrays.asList(BEIJING, new FLatLon(1, 39.95, 116.45)), 0xFFFF0000, 6);
        view.setPolygon(track);
        // FPolygon is drawn as a Polyline carrying the given colour and points.
        Polyline line = (Polyline) track.getObject();
        assertEquals(0xFFFF0000, line.getColor());
        assertEquals(2, line.getPoints().size());
        track.setEnableTexture(true);
        view.setPolygon(track);
        // With texture enabled, redrawing sets width 32 instead of the given 6.
        assertEquals(32, ((Polyline) track.getObject()).getWidth(), 0);

        // A marker taken off, one at a time or by removeAll, no longer passes clicks to its
        // FMarker.
        view.removeMarker(car);
        view.onMarkerClick(marker);
        assertEquals(1, clicked.size());
        view.setMarker(car);
        view.removeAll();
        view.onMarkerClick((Marker) car.getObject());
        assertEquals(1, clicked.size());
    }

    @Test
    @Config(shadows = NamingGeocoder.class)
    public void myLocationOnWgs84TilesCompassAndGeocode() throws Exception {
        // Type 5 uses WGS84 tiles, so GCJ02 fixes are converted back before they are shown.
        view.setMapType(5, 1);
        view.setMyLocationCompassEnable(true);
        List<FLatLon> fixes = new ArrayList<>();
        List<Location> dots = new ArrayList<>();
        view.setOnFMyLocationListener(fixes::add);
        view.activate(dots::add);
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(12);
        // The fix with error code 12 is dropped, so only the later fix reaches the dot and the
        // listener.
        view.onLocationChanged(failed);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(BEIJING.getGCJ02Lat());
        fix.setLongitude(BEIJING.getGCJ02Lon());
        view.onLocationChanged(fix);
        assertEquals(1, dots.size());
        // The dot and the listener both get WGS84 values, 39.9 and 116.4, recovered from the GCJ02
        // input.
        assertEquals(39.9, dots.get(0).getLatitude(), 1e-7);
        assertEquals(116.4, fixes.get(0).getWGS84Lon(), 1e-7);
        Marker compass = field("markerCompass");
        assertEquals(39.9, compass.getPosition().latitude, 1e-7);
        view.setMyLocationCompassEnable(false);
        // Turning the compass off removes its marker and clears the field.
        assertNull(field("markerCompass"));

        List<String> found = new ArrayList<>();
        view.setOnGeocodeListener(found::add);
        // The result equals the point's GCJ02 coordinates, so the geocoder is asked with GCJ02
        // values even on WGS84 tiles. It arrives later, which is why waitFor is needed.
        view.getGeocode(BEIJING);
        waitFor(found);
        assertEquals(Arrays.asList(String.format(Locale.US, "%.6f,%.6f", BEIJING.getGCJ02Lat(), BEIJING.getGCJ02Lon())), found);
    }

    /** The platform geocoder: names a point by the coordinates it was given. */
    @Implements(Geocoder.class)
    public static class NamingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, String.format(Locale.US, "%.6f,%.6f", lat, lon));
            return Arrays.asList(address);
        }
    }

    @Test
    public void popBatteryLevelsAndTitleRow() {
        FMarker car = new FMarker("car", FOverlay.Type_Marker_Circle, BEIJING, R.drawable.online_0);
        car.setPopText("Car 1");
        // Model 83 with a battery level shows both the battery row and the title row. Model 1 with
        // battery -1 hides both.
        car.setModel(83);
        view.setMarker(car);
        Marker marker = (Marker) car.getObject();
        GDMapView.CustomInfoWindowAdapter adapter = view.new CustomInfoWindowAdapter();
        int black = 0xFF000000, red = 0xFFFF0000, green = 0xFF00FF00;
        // Each row holds battery, charging flag, icon, text and colour. Levels 81, 61, 41 and 20
        // are normal and black, while 19 and below read "Low battery" in red. While charging, the
        // text turns green from 20.
        Object[][] levels = {
                {81, 0, R.mipmap.ic_power6_normal, "81%", black},
                {61, 0, R.mipmap.ic_power5_normal, "61%", black},
                {41, 0, R.mipmap.ic_power4_normal, "41%", black},
                {20, 0, R.mipmap.ic_power3_normal, "20%", black},
                {19, 0, R.mipmap.ic_power2_normal, "Low battery 19%", red},
                {10, 0, R.mipmap.ic_power1_normal, "Low battery 10%", red},
                {5, 0, R.mipmap.ic_power0_normal, "Low battery 5%", red},
                {19, 1, R.mipmap.ic_charging_normal, "Charging 19%", red},
                {20, 1, R.mipmap.ic_charging_normal, "Charging 20%", green}};
        for (Object[] level : levels) {
            car.setBattery((Integer) level[0]);
            car.setCharging((Integer) level[1]);
            View pop = adapter.getInfoWindow(marker);
            ImageView icon = pop.findViewById(R.id.imageView_Battery);
            TextView text = pop.findViewById(R.id.textView_Battery);
            // The row's text serves as the failure message, showing which row broke.
            assertEquals((String) level[3], (int) level[2], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(level[3], text.getText().toString());
            assertEquals((String) level[3], (int) level[4], text.getCurrentTextColor());
            assertEquals(View.VISIBLE, pop.findViewById(R.id.linearLayout_Battery).getVisibility());
            assertEquals(View.VISIBLE, pop.findViewById(R.id.rlpopTitle).getVisibility());
        }
        car.setBattery(-1);
        car.setModel(1);
        View pop = adapter.getInfoWindow(marker);
        assertEquals(View.GONE, pop.findViewById(R.id.linearLayout_Battery).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.rlpopTitle).getVisibility());
    }

    @Test
    public void setMarkerUpdatesEachTypeFromItsSource() {
        FMarker circle = new FMarker("c", FOverlay.Type_Marker_Circle, BEIJING, R.drawable.online_0);
        circle.setAngle(90);
        circle.setBattery(95);
        view.setMarker(circle);
        Marker marker = (Marker) circle.getObject();
        BitmapDescriptor icon = marker.getIcons().get(0);
        // The same id "c" makes setMarker update the existing SDK marker. Given as GCJ02, latitude
        // 31 goes on the map as is.
        FMarker moved = new FMarker("c", FOverlay.Type_Marker_Circle, new FLatLon(2, 31, 121), R.drawable.online_0);
        moved.setPopText("moved");
        moved.setBattery(15);
        List<FMarker> clicked = new ArrayList<>();
        moved.onMarkerClickListener = clicked::add;
        view.setMarker(moved);
        // The pop and the clicks follow the new FMarker.
        View pop = view.new CustomInfoWindowAdapter().getInfoWindow(marker);
        assertEquals("Low battery 15%", ((TextView) pop.findViewById(R.id.textView_Battery)).getText().toString());
        view.onMarkerClick(marker);
        assertEquals(Arrays.asList(moved), clicked);
        assertSame(marker, moved.getObject());
        // The same resource keeps the same icon object, while position and title follow the new
        // FMarker.
        assertSame(icon, marker.getIcons().get(0));
        assertEquals(270, marker.getRotateAngle(), 0);
        assertEquals(31, marker.getPosition().latitude, 1e-9);
        assertEquals("moved", marker.getTitle());
        view.setMarker(new FMarker("c", FOverlay.Type_Marker_Circle, BEIJING, R.drawable.online_90));
        // A different resource replaces the icon.
        assertNotSame(icon, marker.getIcons().get(0));

        FMarker rect = new FMarker("r", FOverlay.Type_Marker_Rectangle_Circle, BEIJING, R.drawable.online_0);
        rect.setTitle("Car 1");
        view.setMarker(rect);
        Marker rectMarker = (Marker) rect.getObject();
        icon = rectMarker.getIcons().get(0);
        FMarker redrawn = new FMarker("r", FOverlay.Type_Marker_Rectangle_Circle, BEIJING, R.drawable.offline_0);
        view.setMarker(redrawn);
        // The rectangle-circle type keeps its marker view object, swaps the image inside it and
        // builds a new icon from it.
        assertSame(rect.getMarkerView(), redrawn.getMarkerView());
        ImageView image = ((View) rect.getMarkerView()).findViewById(R.id.imageView_map_item);
        assertEquals(R.drawable.offline_0, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertNotSame(icon, rectMarker.getIcons().get(0));
    }
}
