/*
 * Fills a CardView's PreferenceEngine and EventBus fields from two providers; the static create
 * method and the constructor build the same injector.
 */
package com.ixreza.batak.view;

import com.ixreza.batak.engine.PreferenceEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CardView_MembersInjector implements MembersInjector<CardView> {
  private final Provider<PreferenceEngine> preferenceEngineProvider;

  private final Provider<EventBus> eventBusProvider;

  public CardView_MembersInjector(
      Provider<PreferenceEngine> preferenceEngineProvider, Provider<EventBus> eventBusProvider) {
    // These asserts are checked only when Java assertions are enabled, so otherwise a null
    // provider passes here and fails later on injection.
    assert preferenceEngineProvider != null;
    this.preferenceEngineProvider = preferenceEngineProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CardView> create(
      Provider<PreferenceEngine> preferenceEngineProvider, Provider<EventBus> eventBusProvider) {
    return new CardView_MembersInjector(preferenceEngineProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CardView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called on every injection, once per view.
    instance.PreferenceEngine = preferenceEngineProvider.get();
    instance.EventBus = eventBusProvider.get();
  }
}
