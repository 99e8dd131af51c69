/*
 * Announces a SocialEngine connection state, one of five statuses, with an optional
 * ConnectionResult and the engine it came from. SocialEngineService compares that engine by
 * reference to its own.
 */
package com.ixreza.batak.engine.event;

import com.google.android.gms.common.ConnectionResult;
import com.ixreza.batak.engine.SocialEngine;

public class SocialEngineStatusEvent extends SocialEngineEvent {

    public enum Status {
        DISCONNECTED,
        SIGN_IN_REQUIRED,
        CONNECTING,
        CONNECTED,
        FAILED
    }

    private Status mStatus;

    public Status getStatus() {
        return mStatus;
    }

    private ConnectionResult mConnectionResult;

    public ConnectionResult getConnectionResult() {
        return mConnectionResult;
    }

    public SocialEngineStatusEvent(SocialEngine engine, Status status) {
        // Leaves the connection result null.
        this(engine, status, null);
    }

    public SocialEngineStatusEvent(SocialEngine engine, Status status, ConnectionResult connectionResult) {
        super(engine);
        mStatus = status;
        mConnectionResult = connectionResult;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Status: ");
        b.append(mStatus);

        // With no result the text is only the status, such as "Status: CONNECTED".
        if (mConnectionResult != null) {
            b.append(" ");
            b.append("Connection Result: ");
            b.append(mConnectionResult);
        }

        return b.toString();
    }
}
