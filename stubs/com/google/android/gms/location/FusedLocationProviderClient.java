// Plain stand-in for the Play services class com.google.android.gms.location.FusedLocationProviderClient, which needs the Play services host.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fuses Android's gps and network providers: the callback first gets the newer of their last known
 * locations (if any), then every location either provider reports, until its updates are removed.
 */
public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final Map<LocationCallback, List<LocationListener>> listeners = new HashMap<>();

    public FusedLocationProviderClient(Activity activity) {
        context = activity;
    }

    /**
     * The request is ignored: each provider reports every change (0 ms, 0 m), whereas Play
     * services paces updates by the request's interval and priority.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location lastKnown = null;
        List<LocationListener> registered = new ArrayList<>();
        listeners.put(callback, registered);
        for (String provider : PROVIDERS) {
            if (!manager.getAllProviders().contains(provider)) continue;
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                lastKnown = location;
            }
            LocationListener listener = update -> callback.onLocationResult(LocationResult.create(Collections.singletonList(update)));
            registered.add(listener);
            manager.requestLocationUpdates(provider, 0L, 0f, listener, looper);
        }
        if (lastKnown != null) {
            LocationResult first = LocationResult.create(Collections.singletonList(lastKnown));
            new Handler(looper).post(() -> {
                if (listeners.containsKey(callback)) callback.onLocationResult(first);
            });
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<LocationListener> registered = listeners.remove(callback);
        if (registered != null) {
            for (LocationListener listener : registered) manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
