// Plain stand-in for the Play services class com.google.android.gms.common.GoogleApiAvailability, which needs the Play services host.
package com.google.android.gms.common;

import android.content.Context;
import android.util.Log;

/** There is no Play services app to repair, so an error is only logged. */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public void showErrorNotification(Context context, int errorCode) {
        // Play services itself posts a user notification here.
        Log.w("GoogleApiAvailability", "Play services error " + errorCode);
    }
}
