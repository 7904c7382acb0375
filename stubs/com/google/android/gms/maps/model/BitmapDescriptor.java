// Plain stand-in for the Play services class com.google.android.gms.maps.model.BitmapDescriptor, which needs the Play services host.
package com.google.android.gms.maps.model;

/** A marker pin's picture; the map draws none here, so it carries nothing. */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
