// Plain stand-in for the Play services class com.google.android.gms.maps.model.BitmapDescriptorFactory, which needs the Play services host.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }
}
