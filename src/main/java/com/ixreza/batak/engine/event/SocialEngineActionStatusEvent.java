/*
 * Reports whether an action run through a SocialEngine completed or failed, with an optional Play
 * services ConnectionResult. It also keeps the engine that raised it, so listeners can tell
 * engines apart.
 */
package com.ixreza.batak.engine.event;

import com.google.android.gms.common.ConnectionResult;
import com.ixreza.batak.engine.SocialEngine;

public class SocialEngineActionStatusEvent extends SocialEngineEvent {

    public enum Status {
        COMPLETED,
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

    public SocialEngineActionStatusEvent(SocialEngine engine, Status status) {
        // The two-argument form leaves the connection result null.
        this(engine, status, null);
    }

    public SocialEngineActionStatusEvent(SocialEngine engine, Status status, ConnectionResult connectionResult) {
        super(engine);
        mStatus = status;
        mConnectionResult = connectionResult;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Status: ");
        b.append(mStatus);

        // With no result the text is only the status, such as "Status: COMPLETED"; otherwise a
        // space and the connection result follow it.
        if (mConnectionResult != null) {
            b.append(" ");
            b.append("Connection Result: ");
            b.append(mConnectionResult);
        }

        return b.toString();
    }
}
