// Plain stand-in for the Play services class com.google.android.gms.common.api.Api, which needs the Play services host.
package com.google.android.gms.common.api;

/** Names an API a {@link GoogleApiClient} is built with; it carries nothing here. */
public final class Api {
}
