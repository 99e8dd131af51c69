package com.google.android.gms.common.api;

/**
 * Stand-in for the result of a games call, not a sign-in service: the local calls are done at
 * once, so the callback runs on the calling thread.
 */
public class PendingResult<R> {
    private final R mResult;

    public PendingResult(R result) {
        mResult = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(mResult);
    }
}
