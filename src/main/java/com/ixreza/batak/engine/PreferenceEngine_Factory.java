/*
 * Lets Dagger create PreferenceEngine objects. Each get call takes the current Application and
 * SharedPreferences from their providers and returns a fresh PreferenceEngine built from them.
 */
package com.ixreza.batak.engine;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceEngine_Factory implements Factory<PreferenceEngine> {
  private final Provider<Application> applicationProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferenceEngine_Factory(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These asserts are skipped unless assertions are enabled. When they are enabled, a null
    // provider fails here rather than later in get.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferenceEngine get() {
    return new PreferenceEngine(applicationProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as Factory.
   */
  public static Factory<PreferenceEngine> create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferenceEngine_Factory(applicationProvider, sharedPreferencesProvider);
  }
}
