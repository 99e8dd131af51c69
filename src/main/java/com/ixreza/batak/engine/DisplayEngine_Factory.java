/*
 * Gives Dagger a Factory that creates a DisplayEngine from the provided Application. Every get
 * call constructs a new one, so the display metrics are read again each time.
 */
package com.ixreza.batak.engine;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisplayEngine_Factory implements Factory<DisplayEngine> {
  private final Provider<Application> applicationProvider;

  public DisplayEngine_Factory(Provider<Application> applicationProvider) {
    // Checked only when assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DisplayEngine get() {
    return new DisplayEngine(applicationProvider.get());
  }

  public static Factory<DisplayEngine> create(Provider<Application> applicationProvider) {
    return new DisplayEngine_Factory(applicationProvider);
  }
}
