// Plain stand-in for the Play services class com.google.android.gms.maps.CameraUpdate, which needs the Play services host.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move to {@code target} at {@code zoom}; a test reads both back from GoogleMap. */
public final class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
