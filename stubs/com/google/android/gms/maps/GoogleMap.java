// Plain stand-in for the Play services class com.google.android.gms.maps.GoogleMap, which needs the Play services host.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map that draws nothing but keeps what it is told: markers, camera moves, the my-location layer
 * and the open info window, for a test to read back through getMarkers(), getCameraMoves(),
 * isMyLocationEnabled() and getInfoWindowView(); performInfoWindowClick(Marker) stands for a tap.
 */
public final class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<CameraUpdate> cameraMoves = new ArrayList<>();
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private Marker infoWindowMarker;
    private View infoWindowView;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraMoves.add(update);
    }

    public void animateCamera(CameraUpdate update) {
        cameraMoves.add(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMaxZoomPreference(float zoom) {
    }

    public void setMinZoomPreference(float zoom) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /** Called by Marker.showInfoWindow(): one info window is open at a time, built by the adapter. */
    public void showInfoWindow(Marker marker) {
        infoWindowMarker = marker;
        infoWindowView = null;
        if (infoWindowAdapter != null) {
            infoWindowView = infoWindowAdapter.getInfoWindow(marker);
            if (infoWindowView == null) infoWindowView = infoWindowAdapter.getInfoContents(marker);
        }
    }

    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** The adapter's view for the open info window; null when none is open or no adapter is set. */
    public View getInfoWindowView() {
        return infoWindowView;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<CameraUpdate> getCameraMoves() {
        return cameraMoves;
    }

    public void performInfoWindowClick(Marker marker) {
        if (onInfoWindowClickListener != null) onInfoWindowClickListener.onInfoWindowClick(marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }
}
