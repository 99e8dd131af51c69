package com.google.android.gms.common.api;

import android.support.annotation.NonNull;

/**
 * Stand-in for the callback of a games call, not a sign-in service.
 */
public interface ResultCallback<R> {
    void onResult(@NonNull R result);
}
