/*
 * Sets a CardsView's DisplayEngine field from a provider and throws NullPointerException when
 * asked to inject into null.
 */
package com.ixreza.batak.view;

import com.ixreza.batak.engine.DisplayEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardsView_MembersInjector implements MembersInjector<CardsView> {
  private final Provider<DisplayEngine> displayEngineProvider;

  public CardsView_MembersInjector(Provider<DisplayEngine> displayEngineProvider) {
    // This assert is checked only when assertions are enabled.
    assert displayEngineProvider != null;
    this.displayEngineProvider = displayEngineProvider;
  }

  public static MembersInjector<CardsView> create(Provider<DisplayEngine> displayEngineProvider) {
    return new CardsView_MembersInjector(displayEngineProvider);
  }

  @Override
  public void injectMembers(CardsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so its scoping decides whether views share
    // one DisplayEngine.
    instance.DisplayEngine = displayEngineProvider.get();
  }
}
