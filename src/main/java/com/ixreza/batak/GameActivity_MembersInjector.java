/*
 * Sets GameActivity's PreferenceEngine field from a provider on each injectMembers call, after
 * rejecting a null target with a NullPointerException.
 */
package com.ixreza.batak;

import com.ixreza.batak.engine.PreferenceEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameActivity_MembersInjector implements MembersInjector<GameActivity> {
  private final Provider<PreferenceEngine> preferenceEngineProvider;

  public GameActivity_MembersInjector(Provider<PreferenceEngine> preferenceEngineProvider) {
    // This assert only runs when assertions are enabled.
    assert preferenceEngineProvider != null;
    this.preferenceEngineProvider = preferenceEngineProvider;
  }

  public static MembersInjector<GameActivity> create(
      Provider<PreferenceEngine> preferenceEngineProvider) {
    return new GameActivity_MembersInjector(preferenceEngineProvider);
  }

  @Override
  public void injectMembers(GameActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.PreferenceEngine = preferenceEngineProvider.get();
  }
}
