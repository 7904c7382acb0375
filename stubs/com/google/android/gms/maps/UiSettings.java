// Plain stand-in for the Play services class com.google.android.gms.maps.UiSettings, which needs the Play services host.
package com.google.android.gms.maps;

/** The map draws no controls here, so these switches have nothing to show or hide. */
public final class UiSettings {
    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
