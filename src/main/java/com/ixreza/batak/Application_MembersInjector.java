/*
 * Fills an Application's audio and ad engine fields from two providers. Each injectMembers call
 * takes a value from each provider, so sharing depends on how those providers are scoped.
 */
package com.ixreza.batak;

import com.ixreza.batak.engine.AdEngine;
import com.ixreza.batak.engine.AudioEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<AudioEngine> mAudioEngineProvider;
  private final Provider<AdEngine> mAdEngineProvider;

  public Application_MembersInjector(
      Provider<AudioEngine> mAudioEngineProvider, Provider<AdEngine> mAdEngineProvider) {
    // These asserts only check the providers when assertions are enabled, so otherwise a null
    // provider is simply stored.
    assert mAudioEngineProvider != null;
    this.mAudioEngineProvider = mAudioEngineProvider;
    assert mAdEngineProvider != null;
    this.mAdEngineProvider = mAdEngineProvider;
  }

  public static MembersInjector<Application> create(
      Provider<AudioEngine> mAudioEngineProvider, Provider<AdEngine> mAdEngineProvider) {
    return new Application_MembersInjector(mAudioEngineProvider, mAdEngineProvider);
  }

  @Override
  public void injectMembers(Application instance) {
    // A null target is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAudioEngine = mAudioEngineProvider.get();
    instance.mAdEngine = mAdEngineProvider.get();
  }
}
