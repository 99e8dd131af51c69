/*
 * Dagger members injector for HandView. It holds one Provider per injected field, and
 * injectMembers pulls a fresh value from each provider and assigns it to the matching public
 * field. create is a static factory that wraps the constructor. The assert checks only run when
 * JVM assertions are enabled, while a null instance always throws NullPointerException.
 */
package com.ixreza.batak.view;

import com.ixreza.batak.engine.AudioEngine;
import com.ixreza.batak.engine.DisplayEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandView_MembersInjector implements MembersInjector<HandView> {
  private final Provider<DisplayEngine> displayEngineProvider;
  private final Provider<AudioEngine> mAudioEngineProvider;

  public HandView_MembersInjector(
      Provider<DisplayEngine> displayEngineProvider,
      Provider<AudioEngine> mAudioEngineProvider) {  
    assert displayEngineProvider != null;
    this.displayEngineProvider = displayEngineProvider;
    assert mAudioEngineProvider != null;
    this.mAudioEngineProvider = mAudioEngineProvider;
  }

  public static MembersInjector<HandView> create(
      Provider<DisplayEngine> displayEngineProvider,
      Provider<AudioEngine> mAudioEngineProvider) {  
    return new HandView_MembersInjector(displayEngineProvider, mAudioEngineProvider);
  }

  @Override
  public void injectMembers(HandView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.DisplayEngine = displayEngineProvider.get();
    instance.mAudioEngine = mAudioEngineProvider.get();
  }
}
