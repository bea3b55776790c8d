/*
 * Shows an AMap map inside a child MapFragment and serves the app's IFMapView interface on top of
 * it. Callers pass in status, map type, markers and polylines. Overlays are recorded in two
 * concurrent maps: one from overlay id to FOverlay, one from native Marker back to FMarker. Later
 * calls use them to update or remove the same native object, and map clicks use them to reach the
 * caller's FMarker. The coorType chosen by setMapType decides whether each FLatLon's WGS84 or
 * GCJ02 numbers go to the map, and which type tag is put on positions read back. Camera moves
 * refresh mapStatus and reach the status listener through a short Timer and a Handler. Location
 * comes from an AMapLocationClient started in activate, and geocoding runs on its own thread and
 * reports through a Handler.
 */
package com.fw.map;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapFragment;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.fw.gps.aikashenghuo.R;
import com.fw.gps.aikashenghuo.util.Application;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 高德地图
 */
public class GDMapView extends FMapFragment implements IFMapView, AMap.OnCameraChangeListener, LocationSource,
        AMapLocationListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {

    /**
     * Passed as the last argument to LocalTileTileProvider for both TDT base layers; Tile_TDT_Mark
     * has the same role for the two TDT label layers.
     */
    private static final int Tile_TDT_Base = 8;
    private static final int Tile_TDT_Mark = 8;
    /**
     * Null until onActivityCreated; most setters check it and do nothing before then, while
     * setZoom, the zoom-level getters and the camera callbacks dereference it directly.
     */
    private AMap aMap;
    /**
     * Status last requested or observed; after setMapStatus this is the caller's own object, so
     * later camera moves write their values into it in place, and cameraHandler reads it when it
     * notifies the listener.
     */
    private FMapStatus mapStatus = new FMapStatus();
    /**
     * Native marker whose info window is open; onCameraChange re-shows it on every camera step,
     * and hiddenPop and onInfoWindowClick set it back to null.
     */
    private Marker popMarker;
    private TextView PopViewTitle;
    private TextView PopViewText;
    /**
     * Overlay id to FOverlay (FMarker or FPolygon); getObject() on each entry holds the native
     * Marker or Polyline so a repeated id updates or removes the same map object.
     */
    private ConcurrentMap<String, FOverlay> hashMapOverlay;
    /**
     * Reverse lookup from a native Marker to the FMarker it draws, used by marker clicks, info
     * window clicks and the info window adapter's render.
     */
    private ConcurrentMap<Marker, FMarker> hashMapMarker;
    private OnFMapStatusChangedListener onFMapStatusChangedListener;
    private OnFMapLoadedListener onFMapLoadedListener;
    private OnPopClickListener onPopClickListener;
    /**
     * Kept so the flag can be applied once the map exists in onActivityCreated and applied again
     * in onResume after onPause turned the layer off.
     */
    private boolean enableMyLocation;
    /**
     * When true, every successful location fix creates or moves markerCompass; turning it off
     * removes that marker at once.
     */
    private boolean enableMyLocationCompass;
    private OnFMyLocationListener onFMyLocationListener;
    private int mapType;
    /**
     * Non-null only while location updates run: created in activate, stopped and set to null in
     * deactivate, destroyed in onDestroy.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private MyLocationStyle myLocationStyle;
    /**
     * Location-source callback handed over by the map in activate; null after deactivate, and
     * onLocationChanged drops every fix while it is null.
     */
    private OnLocationChangedListener mListener;
    private Marker markerCompass;
    private OnGeocodeListener onGeocodeListener;
    /**
     * Opaque polygon spanning every latitude and longitude at zIndex 1, shown for map types 4 and
     * 5 so the tile overlays at zIndex 50 and 60 are drawn over it instead of over the AMap base
     * map, and hidden again for type 3.
     */
    private Polygon polygonMapLoad;
    /**
     * Each coordinate choice tests only == 1, so the default 0 and the value 2 both send GCJ02
     * numbers; setMapType sets 2 for types 3 and 4 and 1 for type 5.
     */
    private int coorType;//1: WGS84, 2: GCJ02
    /**
     * Each tile overlay is created the first time its map type is chosen and afterwards only
     * toggled with setVisible; removeAll sets them back to null so they are built again.
     */
    private TileOverlay tileOverlay_TDT_Standard_Base;
    private TileOverlay tileOverlay_TDT_Standard_Mark;
    private TileOverlay tileOverlay_TDT_Satellite_Base;
    private TileOverlay tileOverlay_TDT_Satellite_Mark;
    private TileOverlay tileOverlay_Google_Standard;
    private TileOverlay tileOverlay_Google_Satellite;
    /**
     * Arrow texture shared by all textured polylines, created on first use in setPolygon and
     * recycled in onDestroy.
     */
    BitmapDescriptor mGreenTexture;
    /**
     * Application context set in the constructor; used for resources, the location client,
     * Geocoder and tile providers, so those work without the fragment's activity.
     */
    private Context context;
    /**
     * Built on the thread that constructs the fragment, so the status listener runs there even
     * though the message comes from cameraTimer's background thread; the message carries no data,
     * the listener gets the shared mapStatus as it is when the message is handled.
     */
    private Handler cameraHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (Application.isLog)
                Log.i("MapView", "GDMapView.OnFMapStatusChanged:" + mapStatus.toString());
            if (onFMapStatusChangedListener != null)
                onFMapStatusChangedListener.OnFMapStatusChanged(mapStatus);
        }
    };
    /**
     * msg.obj is the first address line found by getGeocode; any exception thrown by the listener
     * is printed and swallowed so the handler keeps working.
     */
    private Handler geocodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                if (onGeocodeListener != null)
                    onGeocodeListener.OnGeocode((String) msg.obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Pending delayed status notification; each camera-finish event cancels the previous one so
     * that only the last of a quick series reaches the listener.
     */
    private Timer cameraTimer;

    /**
     * All setup is done in the constructor, so the fragment is ready to take listeners and status
     * before it is attached.
     */
    public static GDMapView newInstance() {
        return new GDMapView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout holds the container with id gdMapView into which onActivityCreated
        // puts the MapFragment.
        return inflater.inflate(R.layout.fmapview_gaode, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here: the map fragment is placed and the AMap fetched, the adapter,
        // listeners and UI settings are installed, then the stored location flag and status are
        // replayed, and only then is the loaded listener told, so it sees a configured map.
        super.onActivityCreated(savedInstanceState);
        MapFragment mapFragment = new MapFragment();
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.gdMapView, mapFragment);
        transaction.commit();
        aMap = mapFragment.getMap();
        // One adapter instance serves every marker, so its single info window view is reused
        // across markers.
        aMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        // 设置定位监听
        aMap.setLocationSource(this);
        aMap.setMapTextZIndex(3);
        // Replays the flag a caller may have set before the map existed.
        setMyLocationEnabled(enableMyLocation);
        // Replays a status set before the map existed; the field starts as an empty FMapStatus, so
        // this runs unless a caller passed null.
        if (mapStatus != null)
            setMapStatus(mapStatus);
        if (onFMapLoadedListener != null)
            onFMapLoadedListener.OnFMapLoaded();
    }

    @Override
    public void setMyLocationEnabled(boolean enable) {
        enableMyLocation = enable;
        if (aMap != null)
            aMap.setMyLocationEnabled(enable);
    }

    @Override
    public void setMyLocationCompassEnable(boolean enable) {
        // Turning the compass on creates nothing here; the marker is added on the next successful
        // location fix in onLocationChanged.
        enableMyLocationCompass = enable;
        if (!enableMyLocationCompass) {
            if (markerCompass != null) {
                markerCompass.remove();
                markerCompass = null;
            }
        }
    }

    @Override
    public void setOnFMapStatusChangedListener(
            OnFMapStatusChangedListener onFMapStatusChangedListener) {
        this.onFMapStatusChangedListener = onFMapStatusChangedListener;
    }

    @Override
    public void setOnFMapLoadedListener(OnFMapLoadedListener onFMapLoadedListener) {
        this.onFMapLoadedListener = onFMapLoadedListener;
    }

    @Override
    public void setOnFMyLocationListener(
            OnFMyLocationListener onFMyLocationListener) {
        this.onFMyLocationListener = onFMyLocationListener;
    }

    @Override
    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;

    }

    @Override
    public void setOnGeocodeListener(OnGeocodeListener onGeocodeListener) {
        this.onGeocodeListener = onGeocodeListener;
    }

    @Override
    public void setMapStatus(FMapStatus mapStatus) {
        if (Application.isLog)
            Log.i("MapView", "GDMapView.setMapStatus:" + mapStatus.toString());
        this.mapStatus = mapStatus;
        if (aMap != null) {
            aMap.setOnCameraChangeListener(null);
            // 缩放地图使得最小矩形框内的覆盖物能完全显示的地图操作
            if (mapStatus.getNortheast() != null && mapStatus.getSouthwest() != null) {
                // Each corner is converted with the current coorType, and padding 0 fits the two
                // corners to the edges of the view.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                LatLng xy = new LatLng((coorType == 1 ? mapStatus.getNortheast().getWGS84Lat() : mapStatus
                        .getNortheast().getGCJ02Lat()), (coorType == 1 ? mapStatus.getNortheast()
                        .getWGS84Lon() : mapStatus.getNortheast().getGCJ02Lon()));
                builder.include(xy);
                xy = new LatLng((coorType == 1 ? mapStatus.getSouthwest().getWGS84Lat() : mapStatus
                        .getSouthwest().getGCJ02Lat()),
                        (coorType == 1 ? mapStatus.getSouthwest().getWGS84Lon() : mapStatus
                                .getSouthwest().getGCJ02Lon()));
                builder.include(xy);
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
            } else if (mapStatus.getCenter() != null && mapStatus.getZoom() > 0) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng((coorType == 1 ? mapStatus.getCenter().getWGS84Lat() : mapStatus
                                .getCenter().getGCJ02Lat()), (coorType == 1 ? mapStatus.getCenter()
                                .getWGS84Lon() : mapStatus.getCenter().getGCJ02Lon())), mapStatus.getZoom()));
            } else if (mapStatus.getCenter() != null) {
                aMap.moveCamera(CameraUpdateFactory
                        .newLatLng(new LatLng((coorType == 1 ? mapStatus.getCenter()
                                .getWGS84Lat() : mapStatus.getCenter().getGCJ02Lat()), (coorType == 1 ? mapStatus
                                .getCenter().getWGS84Lon() : mapStatus.getCenter().getGCJ02Lon()))));
            } else if (mapStatus.getZoom() > 0) {
                // Keeps the current camera target and changes only the zoom.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(aMap.getCameraPosition().target,
                        mapStatus.getZoom()));
            }
            aMap.setOnCameraChangeListener(this);
        }
    }

    @Override
    public void setMapType(int type, int type2) {
        mapType = type;
        if (aMap != null) {
            // 3: vector map, 4: Google tiles, 5: TDT tiles
            if (type == 3) {
                // coorType changes only affect coordinates sent after this call; markers and
                // polylines already on the map keep the positions they were given.
                coorType = 2;
                // Satellite on AMap's own renderer: every tile overlay and the cover polygon are
                // hidden and buildings and map text are shown again.
                if (type2 == 2) {
                    if (polygonMapLoad != null)
                        polygonMapLoad.setVisible(false);
                    if (tileOverlay_Google_Standard != null)
                        tileOverlay_Google_Standard.setVisible(false);
                    if (tileOverlay_Google_Satellite != null)
                        tileOverlay_Google_Satellite.setVisible(false);
                    if (tileOverlay_TDT_Standard_Base != null)
                        tileOverlay_TDT_Standard_Base.setVisible(false);
                    if (tileOverlay_TDT_Satellite_Base != null)
                        tileOverlay_TDT_Satellite_Base.setVisible(false);
                    if (tileOverlay_TDT_Standard_Mark != null)
                        tileOverlay_TDT_Standard_Mark.setVisible(false);
                    if (tileOverlay_TDT_Satellite_Mark != null)
                        tileOverlay_TDT_Satellite_Mark.setVisible(false);
                    aMap.showBuildings(true);
                    aMap.showIndoorMap(false);
                    aMap.showMapText(true);
                    aMap.getUiSettings().setLogoBottomMargin(0);
                    // Only the AMap map type differs from the type2 == 1 branch below; the logo
                    // margin goes back to 0 after types 4 and 5 set it to -50.
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                } else if (type2 == 1) {
                    if (polygonMapLoad != null)
                        polygonMapLoad.setVisible(false);
                    if (tileOverlay_Google_Standard != null)
                        tileOverlay_Google_Standard.setVisible(false);
                    if (tileOverlay_Google_Satellite != null)
                        tileOverlay_Google_Satellite.setVisible(false);
                    if (tileOverlay_TDT_Standard_Base != null)
                        tileOverlay_TDT_Standard_Base.setVisible(false);
                    if (tileOverlay_TDT_Satellite_Base != null)
                        tileOverlay_TDT_Satellite_Base.setVisible(false);
                    if (tileOverlay_TDT_Standard_Mark != null)
                        tileOverlay_TDT_Standard_Mark.setVisible(false);
                    if (tileOverlay_TDT_Satellite_Mark != null)
                        tileOverlay_TDT_Satellite_Mark.setVisible(false);
                    aMap.getUiSettings().setLogoBottomMargin(0);
                    aMap.showBuildings(true);
                    aMap.showIndoorMap(false);
                    aMap.showMapText(true);
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                }
            } else if (type == 4) {
                coorType = 2;
                // The cover polygon is built once, invisible, with corners (-90,-180), (-90,180),
                // (90,180) and (90,-180) and no stroke, then made visible below; later type
                // changes only toggle it.
                if (polygonMapLoad == null) {
                    PolygonOptions options = new PolygonOptions().zIndex(1).visible(false)
                            .fillColor(0XFFFBF8F3).strokeWidth(0);
                    options.add(new LatLng(-90, -180, false));
                    options.add(new LatLng(-90, 180, false));
                    options.add(new LatLng(90, 180, false));
                    options.add(new LatLng(90, -180, false));
                    polygonMapLoad = aMap.addPolygon(options);
                }
                polygonMapLoad.setVisible(true);
                // Types 4 and 5 set the logo margin to -50 and switch AMap to its navi type with
                // buildings, indoor maps and text off, so only the cover polygon and the tile
                // layers show.
                aMap.getUiSettings().setLogoBottomMargin(-50);
                aMap.showBuildings(false);
                aMap.showIndoorMap(false);
                aMap.showMapText(false);
                aMap.setMapType(AMap.MAP_TYPE_NAVI);
                // Standard tiles: all TDT layers and the satellite layer are hidden; an existing
                // standard overlay is shown again, otherwise one is created at zIndex 50 with the
                // cache name googlestandard and the template Tile_Google_Standard.
                if (type2 == 1) {
                    if (tileOverlay_TDT_Standard_Base != null)
                        tileOverlay_TDT_Standard_Base.setVisible(false);
                    if (tileOverlay_TDT_Satellite_Base != null)
                        tileOverlay_TDT_Satellite_Base.setVisible(false);
                    if (tileOverlay_TDT_Standard_Mark != null)
                        tileOverlay_TDT_Standard_Mark.setVisible(false);
                    if (tileOverlay_TDT_Satellite_Mark != null)
                        tileOverlay_TDT_Satellite_Mark.setVisible(false);
                    if (tileOverlay_Google_Satellite != null)
                        tileOverlay_Google_Satellite.setVisible(false);
                    if (tileOverlay_Google_Standard != null)
                        tileOverlay_Google_Standard.setVisible(true);
                    else {
                        TileOverlayOptions options = new TileOverlayOptions();
                        options.zIndex(50);
                        options.tileProvider(new LocalTileTileProvider(context, "googlestandard",
                                Tile_Google_Standard, 4));
                        tileOverlay_Google_Standard = aMap.addTileOverlay(options);
                    }
                } else if (type2 == 2) {
                    if (tileOverlay_TDT_Standard_Base != null)
                        tileOverlay_TDT_Standard_Base.setVisible(false);
                    if (tileOverlay_TDT_Satellite_Base != null)
                        tileOverlay_TDT_Satellite_Base.setVisible(false);
                    if (tileOverlay_TDT_Standard_Mark != null)
                        tileOverlay_TDT_Standard_Mark.setVisible(false);
                    if (tileOverlay_TDT_Satellite_Mark != null)
                        tileOverlay_TDT_Satellite_Mark.setVisible(false);
                    if (tileOverlay_Google_Standard != null)
                        tileOverlay_Google_Standard.setVisible(false);
                    if (tileOverlay_Google_Satellite != null)
                        tileOverlay_Google_Satellite.setVisible(true);
                    else {
                        TileOverlayOptions options = new TileOverlayOptions();
                        options.zIndex(50);
                        options.tileProvider(new LocalTileTileProvider(context, "googlesatelite",
                                Tile_Google_Satellite, 4));
                        tileOverlay_Google_Satellite = aMap.addTileOverlay(options);
                    }
                }
            } else if (type == 5) {
                // The TDT type uses coorType 1, so overlays and location fixes sent afterwards use
                // the WGS84 numbers of each FLatLon.
                coorType = 1;
                if (polygonMapLoad == null) {
                    PolygonOptions options = new PolygonOptions().zIndex(1).visible(false)
                            .fillColor(0XFFFBF8F3).strokeWidth(0);
                    options.add(new LatLng(-90, -180, false));
                    options.add(new LatLng(-90, 180, false));
                    options.add(new LatLng(90, 180, false));
                    options.add(new LatLng(90, -180, false));
                    polygonMapLoad = aMap.addPolygon(options);
                }
                polygonMapLoad.setVisible(true);
                aMap.getUiSettings().setLogoBottomMargin(-50);
                aMap.showBuildings(false);
                aMap.showIndoorMap(false);
                aMap.showMapText(false);
                aMap.setMapType(AMap.MAP_TYPE_NAVI);
                if (type2 == 1) {
                    if (tileOverlay_Google_Standard != null)
                        tileOverlay_Google_Standard.setVisible(false);
                    if (tileOverlay_Google_Satellite != null)
                        tileOverlay_Google_Satellite.setVisible(false);
                    if (tileOverlay_TDT_Standard_Base != null)
                        tileOverlay_TDT_Standard_Base.setVisible(true);
                    if (tileOverlay_TDT_Standard_Mark != null)
                        tileOverlay_TDT_Standard_Mark.setVisible(true);
                    if (tileOverlay_TDT_Satellite_Base != null)
                        tileOverlay_TDT_Satellite_Base.setVisible(false);
                    if (tileOverlay_TDT_Satellite_Mark != null)
                        tileOverlay_TDT_Satellite_Mark.setVisible(false);
                    // Base and label layers are created together whenever either field is null;
                    // the label layer gets zIndex 60 so it is drawn over the base layer at 50.
                    if (tileOverlay_TDT_Standard_Base == null
                            || tileOverlay_TDT_Standard_Mark == null) {
                        TileOverlayOptions options = new TileOverlayOptions();
                        options.zIndex(50);
                        // The template's three %d fields are, in order, tile column, tile row and
                        // matrix level, and {$s} sits in the host name.
                        options.tileProvider(new LocalTileTileProvider(
                                context,
                                "tdtstandardbase",
                                "https://t{$s}.tianditu.gov.cn/vec_w/wmts?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=vec&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles&TILECOL=%d&TILEROW=%d&TILEMATRIX=%d&tk=YOUR_TIANDITU_KEY",
                                Tile_TDT_Base));
                        tileOverlay_TDT_Standard_Base = aMap.addTileOverlay(options);
                        options = new TileOverlayOptions();
                        options.zIndex(60);
                        options.tileProvider(new LocalTileTileProvider(
                                context,
                                "tdtstandardmark",
                                "https://t{$s}.tianditu.gov.cn/cva_w/wmts?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=cva&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles&TILECOL=%d&TILEROW=%d&TILEMATRIX=%d&tk=YOUR_TIANDITU_KEY",
                                Tile_TDT_Mark));
                        tileOverlay_TDT_Standard_Mark = aMap.addTileOverlay(options);
                    }
                } else if (type2 == 2) {
                    if (tileOverlay_Google_Standard != null)
                        tileOverlay_Google_Standard.setVisible(false);
                    if (tileOverlay_Google_Satellite != null)
                        tileOverlay_Google_Satellite.setVisible(false);
                    if (tileOverlay_TDT_Standard_Base != null)
                        tileOverlay_TDT_Standard_Base.setVisible(false);
                    if (tileOverlay_TDT_Standard_Mark != null)
                        tileOverlay_TDT_Standard_Mark.setVisible(false);
                    if (tileOverlay_TDT_Satellite_Base != null)
                        tileOverlay_TDT_Satellite_Base.setVisible(true);
                    if (tileOverlay_TDT_Satellite_Mark != null)
                        tileOverlay_TDT_Satellite_Mark.setVisible(true);
                    // Same pairing for satellite: base imagery at zIndex 50 and its label layer at
                    // 60, built together when either is missing.
                    if (tileOverlay_TDT_Satellite_Base == null
                            || tileOverlay_TDT_Satellite_Mark == null) {
                        TileOverlayOptions options = new TileOverlayOptions();
                        options.zIndex(50);
                        options.tileProvider(new LocalTileTileProvider(
                                context,
                                "tdtsatelitebase",
                                "https://t{$s}.tianditu.gov.cn/img_w/wmts?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=img&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles&TILECOL=%d&TILEROW=%d&TILEMATRIX=%d&tk=YOUR_TIANDITU_KEY",
                                Tile_TDT_Base));
                        tileOverlay_TDT_Satellite_Base = aMap.addTileOverlay(options);
                        options = new TileOverlayOptions();
                        options.zIndex(60);
                        options.tileProvider(new LocalTileTileProvider(
                                context,
                                "tdtsatelitemark",
                                "https://t{$s}.tianditu.gov.cn/cia_w/wmts?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=cia&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles&TILECOL=%d&TILEROW=%d&TILEMATRIX=%d&tk=YOUR_TIANDITU_KEY",
                                Tile_TDT_Mark));
                        tileOverlay_TDT_Satellite_Mark = aMap.addTileOverlay(options);
                    }
                }
            }
        }
    }

    @Override
    public void setZoom(float zoom) {
        if (zoom > aMap.getMaxZoomLevel())
            zoom = aMap.getMaxZoomLevel();
        else if (zoom < aMap.getMinZoomLevel())
            zoom = aMap.getMinZoomLevel();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                aMap.getCameraPosition().target, zoom));
        mapStatus.setZoom(zoom);
    }

    @Override
    public FMapStatus getMapStatus() {
        if (aMap != null) {
            // Fills in center, bounds and zoom from the live camera only when a field is missing;
            // a complete status is returned as it is, even if it is out of date.
            if (mapStatus == null || mapStatus.getCenter() == null
                    || mapStatus.getNortheast() == null || mapStatus.getSouthwest() == null) {
                // The first FLatLon argument tags the raw camera numbers as WGS84 (1) or GCJ02
                // (2), matching the system coorType used to send coordinates to the map.
                FLatLon northeast = new FLatLon((coorType == 1 ? 1 : 2),
                        aMap.getProjection().getVisibleRegion().latLngBounds.northeast.latitude,
                        aMap.getProjection().getVisibleRegion().latLngBounds.northeast.longitude);
                FLatLon southwest = new FLatLon((coorType == 1 ? 1 : 2),
                        aMap.getProjection().getVisibleRegion().latLngBounds.southwest.latitude,
                        aMap.getProjection().getVisibleRegion().latLngBounds.southwest.longitude);
                FLatLon latLon = new FLatLon((coorType == 1 ? 1 : 2),
                        aMap.getCameraPosition().target.latitude,
                        aMap.getCameraPosition().target.longitude);
                mapStatus.setZoom(aMap.getCameraPosition().zoom);
                mapStatus.setCenter(latLon);
                mapStatus.setNortheast(northeast);
                mapStatus.setSouthwest(southwest);
            }
        }
        return mapStatus;
    }

    @Override
    public float getMaxZoomLevel() {
        return aMap.getMaxZoomLevel();
    }

    @Override
    public float getMinZoomLevel() {
        return aMap.getMinZoomLevel();
    }

    @Override
    public void onDestroy() {
        // Destroys the location client if it is still running and recycles the shared polyline
        // texture.
        super.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        if (mGreenTexture != null)
            mGreenTexture.recycle();
    }


    @Override
    public void onPause() {
        // Turns the location layer off and calls deactivate directly, which stops the client and
        // clears mListener so no fix is passed on while paused.
        super.onPause();
        if (aMap != null)
            aMap.setMyLocationEnabled(false);
        deactivate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the style makes the next activate build the location style again and set it on
        // the map.
        myLocationStyle = null;
        if (aMap != null)
            aMap.setMyLocationEnabled(enableMyLocation);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (position.bearing != 0)
            aMap.getUiSettings().setCompassEnabled(true);
        else
            aMap.getUiSettings().setCompassEnabled(false);
        if (markerCompass != null) {
            markerCompass.setRotateAngle(position.bearing);
        }
        if (popMarker != null) {
            popMarker.showInfoWindow();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Visible-region corners and target are tagged with coorType the same way as in
        // getMapStatus.
        FLatLon northeast = new FLatLon((coorType == 1 ? 1 : 2),
                aMap.getProjection().getVisibleRegion().latLngBounds.northeast.latitude,
                aMap.getProjection().getVisibleRegion().latLngBounds.northeast.longitude);
        FLatLon southwest = new FLatLon((coorType == 1 ? 1 : 2),
                aMap.getProjection().getVisibleRegion().latLngBounds.southwest.latitude,
                aMap.getProjection().getVisibleRegion().latLngBounds.southwest.longitude);
        FLatLon latLon = new FLatLon((coorType == 1 ? 1 : 2),
                position.target.latitude, position.target.longitude);
        mapStatus.setZoom(position.zoom);
        mapStatus.setCenter(latLon);
        mapStatus.setNortheast(northeast);
        mapStatus.setSouthwest(southwest);
        if (cameraTimer != null) {
            cameraTimer.cancel();
        }
        cameraTimer = new Timer();
        cameraTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer's thread, so the listener is reached through cameraHandler
                // rather than called from here.
                cameraHandler.sendEmptyMessage(0);
                // The timer stops itself and clears the field so the next camera finish starts
                // from a null timer.
                cameraTimer.cancel();
                cameraTimer = null;
            }
        }, 100);
    }

    @Override
    public void setMarker(FMarker marker) {
        if (aMap != null) {
            // The stored entry is cast to FMarker, so the id is expected to belong to a marker and
            // not a polygon.
            FMarker markerTemp = (FMarker) hashMapOverlay.get(marker.getOverlayId());
            if (markerTemp != null && markerTemp.getObject() != null) {
                Marker baiduOption = (Marker) markerTemp.getObject();
                // Circle and triangle markers are drawn from their drawable, rectangle markers from their view.
                if (marker.getType() == FOverlay.Type_Marker_Circle
                        || marker.getType() == FOverlay.Type_Marker_Triangle) {
                    // The icon is rebuilt only when the drawable resource id differs from the one
                    // last drawn; the angle is turned into (360 - angle) % 360, so 90 gives 270
                    // and 0 gives 0, and -1 leaves the rotation alone.
                    if (marker.getDrawable() != markerTemp.getNowDrawable()) {
                        baiduOption.setIcon(BitmapDescriptorFactory.fromBitmap(drawableToBitmap(getResources()
                                .getDrawable(marker.getDrawable()))));
                    }
                    if (marker.getAngle() != -1)
                        baiduOption.setRotateAngle((360 - marker.getAngle()) % 360);
                } else if (marker.getType() == FOverlay.Type_Marker_Rectangle_Circle || marker.getType() == FOverlay.Type_Marker_Rectangle_Triangle) {
                    // Rectangle markers reuse the view kept on the previous FMarker: only the
                    // image is swapped before a new icon is made from it.
                    if (marker.getDrawable() != markerTemp.getNowDrawable()) {
                        View view = (View) markerTemp.getMarkerView();
                        ImageView image = (ImageView) view.findViewById(R.id.imageView_map_item);
                        image.setImageResource(marker.getDrawable());
                        // fromView puts the view in a new frame, so it leaves the frame of the last call.
                        ((ViewGroup) view.getParent()).removeView(view);
                        BitmapDescriptor iconBitmap = BitmapDescriptorFactory.fromView(view);
                        baiduOption.setIcon(iconBitmap);
                    }
                    // The incoming FMarker is a new object, so the view is copied over from the
                    // stored one for the next update to find.
                    marker.setMarkerView(markerTemp.getMarkerView());
                }
                // An empty or null pop text leaves the previous title in place rather than
                // clearing it.
                if (marker.getPopText() != null && marker.getPopText().length() > 0) {
                    baiduOption.setTitle(marker.getPopText());
                }
                // The position is updated on every call, whether or not the icon changed.
                baiduOption.setPosition(new LatLng((coorType == 1 ? marker.getPostion().getWGS84Lat() : marker.getPostion().getGCJ02Lat()),
                        (coorType == 1 ? marker.getPostion().getWGS84Lon() : marker.getPostion().getGCJ02Lon())));
                marker.setObject(baiduOption);
                // The native marker is the same object, so this put replaces the old FMarker for
                // that key.
                hashMapMarker.put(baiduOption, marker);
            } else {
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng((coorType == 1 ? marker.getPostion().getWGS84Lat() : marker.getPostion().getGCJ02Lat()),
                        (coorType == 1 ? marker.getPostion().getWGS84Lon() : marker.getPostion().getGCJ02Lon())));
                // Circle icons are anchored at their centre (0.5, 0.5) and take the same angle
                // conversion as updates; triangle icons are anchored at bottom centre (0.5, 1).
                if (marker.getType() == FOverlay.Type_Marker_Circle) {
                    options.icon(BitmapDescriptorFactory.fromBitmap(drawableToBitmap(getResources()
                            .getDrawable(marker.getDrawable()))));
                    options.anchor(0.5f, 0.5f);
                    if (marker.getAngle() != -1)
                        options.rotateAngle((360 - marker.getAngle()) % 360);
                } else if (marker.getType() == FOverlay.Type_Marker_Triangle) {
                    options.icon(BitmapDescriptorFactory.fromBitmap(drawableToBitmap(getResources()
                            .getDrawable(marker.getDrawable()))));
                    options.anchor(0.5f, 1f);
                } else if (marker.getType() == FOverlay.Type_Marker_Rectangle_Circle) {
                    // Rectangle markers draw a layout with the icon and title; the anchor's x is
                    // half the icon width over the view width, e.g. a 40-pixel icon in a 200-pixel
                    // view gives 20 / 200 = 0.1, with y 0.5 here and 1.0 for the triangle variant.
                    View view = LayoutInflater.from(getActivity()).inflate(
                            R.layout.fmapview_google_marker, null);
                    TextView textView = (TextView) view.findViewById(R.id.textView_map_item);
                    ImageView image = (ImageView) view.findViewById(R.id.imageView_map_item);
                    Drawable drawable = context.getResources().getDrawable(marker.getDrawable());
                    image.setImageDrawable(drawable);
                    textView.setText(marker.getTitle());
                    marker.setMarkerView(view);
                    options.icon(BitmapDescriptorFactory.fromView(view));
                    options.anchor(
                            (float) (((float) (drawable.getIntrinsicWidth()) / 2.0) / ((float) view
                                    .getWidth())), 0.5f);
                    options.setInfoWindowOffset(0, 0);
                } else if (marker.getType() == FOverlay.Type_Marker_Rectangle_Triangle) {
                    View view = LayoutInflater.from(getActivity()).inflate(
                            R.layout.fmapview_google_marker, null);
                    TextView textView = (TextView) view.findViewById(R.id.textView_map_item);
                    ImageView image = (ImageView) view.findViewById(R.id.imageView_map_item);
                    Drawable drawable = context.getResources().getDrawable(marker.getDrawable());
                    image.setImageDrawable(drawable);
                    textView.setText(marker.getTitle());
                    marker.setMarkerView(view);
                    options.icon(BitmapDescriptorFactory.fromView(view));
                    options.anchor(
                            (float) (((float) (drawable.getIntrinsicWidth()) / 2.0) / ((float) view
                                    .getWidth())), 1.0f);
                    // Integer offset of half the icon width minus half the view width, e.g. 20 -
                    // 100 = -80 pixels sideways for the sizes above.
                    options.setInfoWindowOffset(drawable.getIntrinsicWidth() / 2 - view.getWidth() / 2, 0);
                }
                if (marker.getPopText() != null && marker.getPopText().length() > 0) {
                    options.title(marker.getPopText());
                }
                // zIndex 200 puts markers above polylines at 100, the compass at 80 and tile
                // layers at 50 and 60.
                options.zIndex(200);
                Marker gooleOption = aMap.addMarker(options);
                gooleOption.getTitle();
                hashMapMarker.put(gooleOption, marker);
                marker.setObject(gooleOption);
            }
            // Remembers the drawn resource so the next update can skip rebuilding an unchanged
            // icon.
            marker.setNowDrawable(marker.getDrawable());
            hashMapOverlay.put(marker.getOverlayId(), marker);
            // If this marker's info window is the open one, it is shown again so it picks up the
            // new title and details.
            if (popMarker == marker.getObject()) {
                showPop(marker);
            }
        }
    }

    /**
     * Draws the drawable at its intrinsic size; opaque drawables use RGB_565 and all others
     * ARGB_8888 to keep transparency. A drawable without an intrinsic size reports -1, which makes
     * createBitmap throw.
     */
    static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void removeMarker(FMarker marker) {
        FOverlay markerTemp = hashMapOverlay.get(marker.getOverlayId());
        if (markerTemp != null && markerTemp.getObject() != null && markerTemp.getObject().getClass() == Marker.class) {
            Marker gooleMarker = (Marker) markerTemp.getObject();
            gooleMarker.remove();
            hashMapMarker.remove(gooleMarker);
            hashMapOverlay.remove(marker.getOverlayId());
        }
    }

    @Override
    public void setPolygon(FPolygon polygon) {
        if (aMap != null) {
            FPolygon polygonTemp = (FPolygon) hashMapOverlay.get(polygon.getOverlayId());
            if (polygonTemp != null && polygonTemp.getObject() != null) {
                Polyline googlePolyline = (Polyline) polygonTemp.getObject();
                googlePolyline.remove();
            }
            PolylineOptions options = new PolylineOptions();
            for (int i = 0; i < polygon.getPoints().size(); i++) {
                options.add(new LatLng((coorType == 1 ? polygon.getPoints().get(i).getWGS84Lat() : polygon.getPoints().get(i).getGCJ02Lat()),
                        coorType == 1 ? polygon.getPoints().get(i).getWGS84Lon() : polygon.getPoints().get(i).getGCJ02Lon()));
            }
            // Textured lines are dotted with the shared arrow texture at width 32 and ignore the
            // FPolygon's colour and width.
            if (polygon.isEnableTexture()) {
                if (mGreenTexture == null) {
                    mGreenTexture = BitmapDescriptorFactory
                            .fromResource(R.drawable.map_gd_road_green_arrow);
                }
                options.setDottedLine(true);
                options.setCustomTexture(mGreenTexture);
                options.width(32);
            } else {
                options.color(polygon.getColor());
                options.width(polygon.getWitdh());
            }
            // zIndex 100 keeps lines above the tile layers and below markers at 200.
            options.zIndex(100);
            polygon.setObject(aMap.addPolyline(options));
        }
        hashMapOverlay.put(polygon.getOverlayId(), polygon);
    }

    @Override
    public void removePolygon(FPolygon polygon) {
        FOverlay polygonTemp = hashMapOverlay.get(polygon.getOverlayId());
        if (polygonTemp != null) {
            hashMapOverlay.remove(polygon.getOverlayId());
            if (polygonTemp.getObject() != null) {
                ((Polyline) polygonTemp.getObject()).remove();
            }
        }
    }

    @Override
    public void removeAll() {
        // clear() removes every overlay, including the cover polygon, the tile overlays and the
        // compass, so their fields are cleared and the next setMapType or fix adds them again.
        if (aMap != null)
            aMap.clear();
        polygonMapLoad = null;
        markerCompass = null;
        tileOverlay_TDT_Standard_Base = tileOverlay_TDT_Standard_Mark = tileOverlay_TDT_Satellite_Base = null;
        tileOverlay_TDT_Satellite_Mark = tileOverlay_Google_Standard = tileOverlay_Google_Satellite = null;
        // Both lookups are emptied too, so old ids no longer refer to removed native objects.
        hashMapOverlay.clear();
        hashMapMarker.clear();
    }

    /**
     * Measures the view with no size limit, lays it out at its measured size and returns the
     * view's drawing cache as the bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    @Override
    public void showAll(List<FLatLon> points) {
        if (aMap != null) {
            if (points.size() >= 2) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < points.size(); i++) {
                    builder.include(new LatLng((coorType == 1 ? points.get(i).getWGS84Lat() : points.get(i).getGCJ02Lat()),
                            coorType == 1 ? points.get(i).getWGS84Lon() : points.get(i).getGCJ02Lon()));
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            if (myLocationStyle == null) {
                myLocationStyle = new MyLocationStyle();
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_gps_direction));
                // interval(2 * 1000) sets the location style's update interval to 2000 ms.
                myLocationStyle.interval(2 * 1000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
                myLocationStyle.showMyLocation(true);//设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。
                aMap.setMyLocationStyle(myLocationStyle);
            }
            // If creating or starting the client throws, the error is printed and location stays
            // off until the next activate.
            try {
                mlocationClient = new AMapLocationClient(context);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (mListener != null && location != null) {
            if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // In WGS84 mode the client's numbers are treated as GCJ02 (tag 2), and their WGS84
                // form is written back into the location so the dot, compass and listener match
                // the TDT layers.
                if (coorType == 1) {
                    FLatLon gcjLatLon = new FLatLon(2, location.getLatitude(),
                            location.getLongitude());
                    location.setLatitude(gcjLatLon.getWGS84Lat());
                    location.setLongitude(gcjLatLon.getWGS84Lon());
                }
                mListener.onLocationChanged(location);
                if (enableMyLocationCompass) {
                    if (markerCompass == null) {
                        MarkerOptions options = new MarkerOptions();
                        options.position(new LatLng(location.getLatitude(), location.getLongitude()));
                        BitmapDescriptor iconBitmap = null;
                        // Picks map_compass when the locale's language contains "zh" and
                        // map_compass_en otherwise.
                        if (getResources().getConfiguration().locale.getLanguage().indexOf("zh") > -1)
                            iconBitmap = BitmapDescriptorFactory.fromBitmap(drawableToBitmap(getResources()
                                    .getDrawable(R.drawable.map_compass)));
                        else
                            iconBitmap = BitmapDescriptorFactory.fromBitmap(drawableToBitmap(getResources()
                                    .getDrawable(R.drawable.map_compass_en)));
                        options.icon(iconBitmap);
                        options.anchor(0.5f, 0.5f);
                        options.zIndex(80);
                        // The new compass starts at the camera's bearing; later fixes and camera
                        // moves keep its position and rotation current.
                        options.rotateAngle(aMap.getCameraPosition().bearing);
                        markerCompass = aMap.addMarker(options);
                    } else {
                        markerCompass.setPosition(new LatLng(location.getLatitude(), location
                                .getLongitude()));
                        markerCompass.setRotateAngle(aMap.getCameraPosition().bearing);
                    }
                }
                if (onFMyLocationListener != null) {
                    // The reported position is tagged with the current coorType because the
                    // location was already converted above.
                    FLatLon latLon = new FLatLon((coorType == 1 ? 1 : 2),
                            location.getLatitude(), location.getLongitude());
                    onFMyLocationListener.onReceiveLocation(latLon);
                }
            }
        }
    }

    public GDMapView() {
        // Initialises the map SDK with the application instance before any map is created; a
        // RemoteException is printed and construction goes on.
        try {
            MapsInitializer.initialize(Application.getInstance());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        context = Application.getInstance();
        // The lookups are created here so overlay calls made before the view exists find empty
        // maps rather than null.
        hashMapOverlay = new ConcurrentHashMap<String, FOverlay>();
        hashMapMarker = new ConcurrentHashMap<>();
    }

    @Override
    public void showPop(FMarker marker) {
        FOverlay markerTemp = hashMapOverlay.get(marker.getOverlayId());
        if (markerTemp != null && markerTemp.getObject() != null && markerTemp.getObject().getClass() == Marker.class) {
            Marker gooleMarker = (Marker) markerTemp.getObject();
            // 地图上之前开启的窗口
            if (popMarker != null && popMarker != gooleMarker) {
                popMarker.hideInfoWindow();
            }
            popMarker = gooleMarker;
            popMarker.showInfoWindow();
        }
    }

    @Override
    public void hiddenPop() {
        if (popMarker != null) {
            popMarker.hideInfoWindow();
        }
        popMarker = null;
    }

    /**
     * Supplies the full window for every marker from one view inflated on first use, so each call
     * must set every part of it again.
     */
    class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {

        // 这个是窗口的布局
        private View infoWindow;

        /**
         * 如果这个方法返回null,将按照默认的背景, 如果不为null, 将会使用你所定制的。
         */
        @Override
        public View getInfoWindow(Marker marker) {
            if (infoWindow == null) {
                infoWindow = LayoutInflater.from(getActivity()).inflate(
                        R.layout.fmapview_pop_view, null);
            }
            // Returns null (the default window) for an empty title, or for a null title while any
            // marker is tracked; a null title with no tracked markers still renders.
            if (hashMapMarker.size() > 0 && marker.getTitle() == null
                    || marker.getTitle() != null && marker.getTitle().length() == 0) {
                return null;
            }
            render(marker, infoWindow);
            return infoWindow;
        }

        /**
         * 改变窗口样式（pop）
         */
        private void render(final Marker marker, View view) {
            // The title line always comes from the native marker; the remaining fields come from
            // the FMarker and are left as they were when the marker is not tracked.
            TextView textViewString = ((TextView) view.findViewById(R.id.textcache));
            textViewString.setText(marker.getTitle());
            FMarker mark = hashMapMarker.get(marker);
            if (mark != null) {
                PopViewTitle = (TextView) view.findViewById(R.id.popTitle);
                PopViewTitle.setText(mark.getPopTitle());
                TextView textViewBattery = (TextView) view
                        .findViewById(R.id.textView_Battery);
                ImageView imageViewBattery = (ImageView) view
                        .findViewById(R.id.imageView_Battery);
                // The title row is shown only for the three listed model codes and hidden
                // otherwise, because the reused view would otherwise keep the last marker's
                // setting.
                if (mark.getmodel() == 83
                        || mark.getmodel() == 510
                        || mark.getmodel() == 121) {

                    view.findViewById(R.id.rlpopTitle).setVisibility(
                            View.VISIBLE);
                } else {
                    view.findViewById(R.id.rlpopTitle).setVisibility(
                            View.GONE);
                }
                // A battery of -1 or less hides the battery row; any value from 0 up shows it.
                if (mark.getBattery() > -1) {
                    // While charging, the charging label and percentage are shown in red below 20
                    // and green from 20 up.
                    if (mark.getCharging() == 1) {
                        imageViewBattery
                                .setImageResource(R.mipmap.ic_charging_normal);
                        textViewBattery.setText(context.getResources().getString(
                                R.string.charging)
                                + " " + mark.getBattery() + "%");
                        if (mark.getBattery() < 20)
                            textViewBattery.setTextColor(0xFFFF0000);
                        else
                            textViewBattery.setTextColor(0xFF00FF00);
                    } else {
                        // Not charging: above 80, 60, 40 and from 20 up select power6 to power3 in
                        // black; e.g. 20 gives power3 in black while 15 gives power2 with the
                        // charge alert in red.
                        if (mark.getBattery() > 80) {
                            imageViewBattery
                                    .setImageResource(R.mipmap.ic_power6_normal);
                            textViewBattery.setText(mark.getBattery() + "%");
                            textViewBattery.setTextColor(0xFF000000);
                        } else if (mark.getBattery() > 60) {
                            imageViewBattery
                                    .setImageResource(R.mipmap.ic_power5_normal);
                            textViewBattery.setText(mark.getBattery() + "%");
                            textViewBattery.setTextColor(0xFF000000);
                        } else if (mark.getBattery() > 40) {
                            imageViewBattery
                                    .setImageResource(R.mipmap.ic_power4_normal);
                            textViewBattery.setText(mark.getBattery() + "%");
                            textViewBattery.setTextColor(0xFF000000);
                        } else if (mark.getBattery() >= 20) {
                            imageViewBattery
                                    .setImageResource(R.mipmap.ic_power3_normal);
                            textViewBattery.setText(mark.getBattery() + "%");
                            textViewBattery.setTextColor(0xFF000000);
                        } else if (mark.getBattery() > 10) {
                            imageViewBattery
                                    .setImageResource(R.mipmap.ic_power2_normal);
                            textViewBattery
                                    .setText(context.getResources().getString(
                                            R.string.charge_alert)
                                            + " " + mark.getBattery() + "%");
                            textViewBattery.setTextColor(0xFFFF0000);
                        } else if (mark.getBattery() > 5) {
                            imageViewBattery
                                    .setImageResource(R.mipmap.ic_power1_normal);
                            textViewBattery
                                    .setText(context.getResources().getString(
                                            R.string.charge_alert)
                                            + " " + mark.getBattery() + "%");
                            textViewBattery.setTextColor(0xFFFF0000);
                        } else {
                            imageViewBattery
                                    .setImageResource(R.mipmap.ic_power0_normal);
                            textViewBattery
                                    .setText(context.getResources().getString(
                                            R.string.charge_alert)
                                            + " " + mark.getBattery() + "%");
                            textViewBattery.setTextColor(0xFFFF0000);
                        }
                    }
                    view.findViewById(R.id.linearLayout_Battery).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.linearLayout_Battery).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        FMarker mark = hashMapMarker.get(marker);
        if (mark != null) {
            if (mark.onMarkerClickListener != null)
                mark.onMarkerClickListener.OnMarkerClick(mark);
        }
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
        if (popMarker != null) {
            popMarker.hideInfoWindow();
        }
        popMarker = null;
        if (onPopClickListener != null)
            onPopClickListener.OnPopClick(hashMapMarker.get(marker));
    }

    @Override
    public void getGeocode(final FLatLon latLon) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context);
                try {
                    List<Address> addresses = geocoder.getFromLocation(latLon.getGCJ02Lat(),
                            latLon.getGCJ02Lon(), 5);
                    if (addresses.size() > 0) {
                        Message msg = new Message();
                        msg.obj = addresses.get(0).getAddressLine(0);
                        geocodeHandler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public boolean isSupoortSmoothMove() {
        return true;
    }

}
