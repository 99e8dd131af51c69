/*
 * Builds a SocialEngine for Dagger from the Application, PreferenceEngine and EventBus that its
 * three providers supply; the static create method only forwards to the constructor.
 */
package com.ixreza.batak.engine;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SocialEngine_Factory implements Factory<SocialEngine> {
  private final Provider<Application> applicationProvider;

  private final Provider<PreferenceEngine> preferenceEngineProvider;

  private final Provider<EventBus> eventBusProvider;

  public SocialEngine_Factory(
      Provider<Application> applicationProvider,
      Provider<PreferenceEngine> preferenceEngineProvider,
      Provider<EventBus> eventBusProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored as is
    // and fails later, inside get.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert preferenceEngineProvider != null;
    this.preferenceEngineProvider = preferenceEngineProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SocialEngine get() {
    // Each call builds a new SocialEngine, calling get on the three providers in constructor
    // argument order.
    return new SocialEngine(
        applicationProvider.get(), preferenceEngineProvider.get(), eventBusProvider.get());
  }

  public static Factory<SocialEngine> create(
      Provider<Application> applicationProvider,
      Provider<PreferenceEngine> preferenceEngineProvider,
      Provider<EventBus> eventBusProvider) {
    return new SocialEngine_Factory(
        applicationProvider, preferenceEngineProvider, eventBusProvider);
  }
}
