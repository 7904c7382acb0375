// Plain stand-in for the Play services class com.google.android.gms.location.LocationSettingsStatusCodes, which needs the Play services host.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

/** SUCCESS and RESOLUTION_REQUIRED come from the real CommonStatusCodes. */
public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
}
