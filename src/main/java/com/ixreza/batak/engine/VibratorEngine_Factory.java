/*
 * Dagger factory that builds a new VibratorEngine from the Application and SharedPreferences its
 * two providers supply each time get is called; create only forwards to the constructor.
 */
package com.ixreza.batak.engine;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VibratorEngine_Factory implements Factory<VibratorEngine> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public VibratorEngine_Factory(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These assert statements run only with assertions enabled; otherwise a null provider is kept
    // and fails later, when get calls it.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public VibratorEngine get() {
    return new VibratorEngine(applicationProvider.get(), sharedPreferencesProvider.get());
  }

  public static Factory<VibratorEngine> create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new VibratorEngine_Factory(applicationProvider, sharedPreferencesProvider);
  }
}
