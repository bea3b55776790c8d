package com.fw.map;

import android.app.Fragment;

/**
 * The fragment base of the map views; a map view also implements {@link IFMapView}.
 */
public abstract class FMapFragment extends Fragment {
}
