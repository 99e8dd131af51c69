/*
 * Gives Dagger a Factory for AudioEngine. Each get call takes the current Application and
 * SharedPreferences from their providers and builds a new AudioEngine from them.
 */
package com.ixreza.batak.engine;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioEngine_Factory implements Factory<AudioEngine> {
  private final Provider<Application> applicationProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AudioEngine_Factory(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These null checks apply only when assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AudioEngine get() {
    // This method constructs a new AudioEngine on every call.
    return new AudioEngine(applicationProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as Factory.
   */
  public static Factory<AudioEngine> create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AudioEngine_Factory(applicationProvider, sharedPreferencesProvider);
  }
}
