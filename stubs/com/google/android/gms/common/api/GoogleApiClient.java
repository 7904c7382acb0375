// Plain stand-in for the Play services class com.google.android.gms.common.api.GoogleApiClient, which needs the Play services host.
package com.google.android.gms.common.api;

import android.content.Context;

/** A client that only keeps its context; APIs called through it answer from the device itself. */
public class GoogleApiClient {
    private final Context context;

    GoogleApiClient(Context context) {
        this.context = context;
    }

    /** There is no service to bind to, so the client counts as connected at once. */
    public void connect() {
    }

    public void disconnect() {
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The API is ignored; Play services registers it for the connection.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
