/*
 * Base for social-engine events, holding the engine that posted the event so subscribers can skip
 * events from other instances.
 */
package com.ixreza.batak.engine.event;

import com.ixreza.batak.engine.SocialEngine;

public class SocialEngineEvent {

    private SocialEngine mEngine;

    public SocialEngine getEngine() {
        return mEngine;
    }


    public SocialEngineEvent(SocialEngine engine) {
        mEngine = engine;
    }
}
