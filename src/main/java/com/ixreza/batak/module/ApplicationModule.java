package com.ixreza.batak.module;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * App-wide objects: the Application, the default SharedPreferences that the settings screen writes
 * and every engine reads, and the one EventBus of the app.
 */
@Module
public class ApplicationModule {
    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return mApplication;
    }

    /**
     * These are the default preferences, so values saved by the settings screen are the ones every
     * reader gets.
     */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mApplication);
    }

    /**
     * This is a singleton, so posters and subscribers share one bus; an event posted on a second
     * bus would reach none of them.
     */
    @Provides
    @Singleton
    EventBus provideEventBus() {
        return new EventBus();
    }
}
