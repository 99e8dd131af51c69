package com.google.android.gms.common.api;

/**
 * Stand-in for the outcome of a games call, not a sign-in service.
 */
public class Status {
    private final boolean mSuccess;

    public Status(boolean success) {
        mSuccess = success;
    }

    public boolean isSuccess() {
        return mSuccess;
    }
}
