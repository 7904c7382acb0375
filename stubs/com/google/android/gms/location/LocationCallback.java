// Plain stand-in for the Play services class com.google.android.gms.location.LocationCallback, which needs the Play services host.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
