package com.fw.map;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.fw.gps.aikashenghuo.R;
import com.fw.gps.aikashenghuo.util.CaseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/**
 * The map view in a plain screen: a device marker on a vector map with its track, fitted into view.
 * Run with: mvn -B test -Dtest=MapExample
 */
@RunWith(RobolectricTestRunner.class)
public class MapExample {

    @Test
    public void run() {
        // setup() takes the activity through create, start and resume, so its content view can
        // hold the fragment.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GDMapView map = GDMapView.newInstance();
        // commitNow attaches the fragment at once. Idling the main looper then runs what was
        // posted during that, before the map calls below.
        screen.getFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        ShadowLooper.idleMainLooper();
        map.setMapType(3, 1);
        System.out.println("Map: AMap vector map, standard (type 3, 1); points go on it in GCJ02");

        // A device driving (state 1) east (course 90), positions in WGS84 from its GPS.
        int course = 90;
        List<FLatLon> track = Arrays.asList(new FLatLon(1, 39.9050, 116.3910),
                new FLatLon(1, 39.9065, 116.3975), new FLatLon(1, 39.9070, 116.4040));
        FMarker device = new FMarker("device", FOverlay.Type_Marker_Circle, track.get(2),
                CaseData.returnIconInt(0, course, 1));
        device.setPopText("Car 1, heading " + screen.getString(CaseData.returnCourse(course)));
        device.setBattery(76);
        map.setMarker(device);
        // This is read after setMarker. The printed position is the map's, in GCJ02, so it need
        // not match the WGS84 numbers beside it.
        Marker marker = (Marker) device.getObject();
        System.out.println("Marker: icon " + screen.getResources().getResourceEntryName(device.getDrawable())
                + " at WGS84 " + track.get(2).getWGS84Lat() + "," + track.get(2).getWGS84Lon()
                + " -> map " + marker.getPosition());

        // The colour is ARGB with full alpha; Integer.toHexString prints it as ff2080ff.
        FPolygon line = new FPolygon("track", track, 0xFF2080FF, 8);
        map.setPolygon(line);
        System.out.println("Track: polyline of " + ((Polyline) line.getObject()).getPoints().size()
                + " points, colour #" + Integer.toHexString(line.getColor()) + ", width " + line.getWitdh());

        map.showAll(track);
        System.out.println("showAll: camera asked to fit the " + track.size()
                + " track points with 100 px padding (the SDK's engine draws nothing here)");
        // The SDK reports each finished camera move; here the example does it in its place.
        map.onCameraChangeFinish(new CameraPosition(new LatLng(39.9073, 116.4036), 16, 0, 0));
        System.out.println("Camera finished: status " + map.getMapStatus());

        // The SDK asks for the pop window when the marker is tapped; here the screen asks in its place.
        View pop = map.new CustomInfoWindowAdapter().getInfoWindow(marker);
        System.out.println("Pop: \"" + ((TextView) pop.findViewById(R.id.textcache)).getText() + "\", battery \""
                + ((TextView) pop.findViewById(R.id.textView_Battery)).getText() + "\"");
    }
}
