// Plain stand-in for the Play services class com.google.android.gms.maps.model.LatLng, which needs the Play services host.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
