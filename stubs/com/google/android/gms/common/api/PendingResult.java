// Plain stand-in for the Play services class com.google.android.gms.common.api.PendingResult, which needs the Play services host.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A result that is already known; the callback gets it on the main looper, as the real one does. */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
