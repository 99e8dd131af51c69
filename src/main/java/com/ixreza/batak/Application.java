/*
 * Sets up app-wide services when the process starts: Fresco image loading, then the dependency
 * component, which fills the injected audio and ad engines. The component is kept in a field so
 * that activities can fetch it through getComponent and inject themselves.
 */
package com.ixreza.batak;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixreza.batak.component.ApplicationComponent;
import com.ixreza.batak.component.DaggerApplicationComponent;
import com.ixreza.batak.engine.AdEngine;
import com.ixreza.batak.engine.AudioEngine;
import com.ixreza.batak.module.ApplicationModule;

import javax.inject.Inject;

public class Application extends android.app.Application {

    private ApplicationComponent mComponent;

    @Inject
    public AudioEngine mAudioEngine;

    @Inject
    public AdEngine mAdEngine;

    public ApplicationComponent getComponent() {
        return mComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fresco.initialize(this);

        mComponent = DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(this)).build();
        // Injection must run before the engine calls below, because both engine fields stay null
        // until this line.
        mComponent.inject(this);

        mAudioEngine.load(R.raw.shuffle, R.raw.push);

        mAdEngine.initialize("YOUR_AD_UNIT_ID");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
