/*
 * Stand-in for Google Play services' com.google.android.gms.maps.SupportMapFragment, declared in a
 * layout as <fragment android:name="com.google.android.gms.maps.SupportMapFragment" .../>. Its
 * view is an empty FrameLayout; it holds one GoogleMap and hands it to getMapAsync's callback at
 * once.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
