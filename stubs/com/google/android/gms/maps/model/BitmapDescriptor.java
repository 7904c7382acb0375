// Plain stand-in for the Play services class com.google.android.gms.maps.model.BitmapDescriptor, which needs the Play services host.
package com.google.android.gms.maps.model;

/** A default marker pin tinted with {@code hue}. */
public final class BitmapDescriptor {
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
