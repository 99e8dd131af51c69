/*
 * Fills five injected fields of a GameView, namely the EventBus, DisplayEngine, AudioEngine,
 * VibratorEngine and AdEngine, from matching providers passed in when the injector is built. The
 * static create method and the constructor build the same injector; injectMembers rejects a null
 * view with NullPointerException and then reads each provider once, in the order the fields are
 * declared.
 */
package com.ixreza.batak.view;

import com.ixreza.batak.engine.AdEngine;
import com.ixreza.batak.engine.AudioEngine;
import com.ixreza.batak.engine.DisplayEngine;
import com.ixreza.batak.engine.VibratorEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GameView_MembersInjector implements MembersInjector<GameView> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DisplayEngine> displayEngineProvider;

  private final Provider<AudioEngine> mAudioEngineProvider;

  private final Provider<VibratorEngine> mVibratorEngineProvider;

  private final Provider<AdEngine> mAdEngineProvider;

  public GameView_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<DisplayEngine> displayEngineProvider,
      Provider<AudioEngine> mAudioEngineProvider,
      Provider<VibratorEngine> mVibratorEngineProvider,
      Provider<AdEngine> mAdEngineProvider) {
    // Each assert runs only when Java assertions are enabled, so at runtime these null checks may
    // be skipped.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert displayEngineProvider != null;
    this.displayEngineProvider = displayEngineProvider;
    assert mAudioEngineProvider != null;
    this.mAudioEngineProvider = mAudioEngineProvider;
    assert mVibratorEngineProvider != null;
    this.mVibratorEngineProvider = mVibratorEngineProvider;
    assert mAdEngineProvider != null;
    this.mAdEngineProvider = mAdEngineProvider;
  }

  public static MembersInjector<GameView> create(
      Provider<EventBus> eventBusProvider,
      Provider<DisplayEngine> displayEngineProvider,
      Provider<AudioEngine> mAudioEngineProvider,
      Provider<VibratorEngine> mVibratorEngineProvider,
      Provider<AdEngine> mAdEngineProvider) {
    return new GameView_MembersInjector(
        eventBusProvider,
        displayEngineProvider,
        mAudioEngineProvider,
        mVibratorEngineProvider,
        mAdEngineProvider);
  }

  @Override
  public void injectMembers(GameView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call happens on every injection, so whether two views share an engine instance
    // depends on how its provider is scoped.
    instance.EventBus = eventBusProvider.get();
    instance.DisplayEngine = displayEngineProvider.get();
    instance.mAudioEngine = mAudioEngineProvider.get();
    instance.mVibratorEngine = mVibratorEngineProvider.get();
    instance.mAdEngine = mAdEngineProvider.get();
  }
}
