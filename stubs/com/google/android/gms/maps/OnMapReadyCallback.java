// Plain stand-in for the Play services class com.google.android.gms.maps.OnMapReadyCallback, which needs the Play services host.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
