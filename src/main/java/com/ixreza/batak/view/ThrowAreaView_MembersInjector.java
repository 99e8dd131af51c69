/*
 * Dagger members injector that fills ThrowAreaView.DisplayEngine from a provider. create only
 * wraps the constructor, and injectMembers fetches a value from the provider on each call.
 */
package com.ixreza.batak.view;

import com.ixreza.batak.engine.DisplayEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThrowAreaView_MembersInjector implements MembersInjector<ThrowAreaView> {
  private final Provider<DisplayEngine> displayEngineProvider;

  public ThrowAreaView_MembersInjector(Provider<DisplayEngine> displayEngineProvider) {  
    assert displayEngineProvider != null;
    this.displayEngineProvider = displayEngineProvider;
  }

  public static MembersInjector<ThrowAreaView> create(Provider<DisplayEngine> displayEngineProvider) {  
      return new ThrowAreaView_MembersInjector(displayEngineProvider);
  }

  @Override
  public void injectMembers(ThrowAreaView instance) {  
    // A null instance is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.DisplayEngine = displayEngineProvider.get();
  }
}
