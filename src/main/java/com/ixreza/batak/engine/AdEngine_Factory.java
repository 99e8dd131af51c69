/*
 * Supplies AdEngine instances to Dagger. On each get call it pulls the Application,
 * PreferenceEngine and EventBus from their providers and passes them to the AdEngine constructor.
 */
package com.ixreza.batak.engine;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AdEngine_Factory implements Factory<AdEngine> {
  private final Provider<Application> applicationProvider;
  private final Provider<PreferenceEngine> preferenceEngineProvider;
  private final Provider<EventBus> eventBusProvider;

  public AdEngine_Factory(
      Provider<Application> applicationProvider,
      Provider<PreferenceEngine> preferenceEngineProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider surfaces
    // later as a NullPointerException inside get.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert preferenceEngineProvider != null;
    this.preferenceEngineProvider = preferenceEngineProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AdEngine get() {
    // Every call constructs a new AdEngine and asks each provider for a fresh value.
    return new AdEngine(
        applicationProvider.get(), preferenceEngineProvider.get(), eventBusProvider.get());
  }

  public static Factory<AdEngine> create(
      Provider<Application> applicationProvider,
      Provider<PreferenceEngine> preferenceEngineProvider,
      Provider<EventBus> eventBusProvider) {
    return new AdEngine_Factory(applicationProvider, preferenceEngineProvider, eventBusProvider);
  }
}
