/*
 * Fills MenuActivity's EventBus and SocialEngine fields from two providers. Each injectMembers
 * call takes one value from each provider, so whether the bus and engine are shared depends on how
 * those providers are scoped.
 */
package com.ixreza.batak;

import com.ixreza.batak.engine.SocialEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  private final Provider<EventBus> mEventBusProvider;
  private final Provider<SocialEngine> mSocialEngineProvider;

  public MenuActivity_MembersInjector(
      Provider<EventBus> mEventBusProvider, Provider<SocialEngine> mSocialEngineProvider) {
    // These asserts only check the providers when assertions are enabled.
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mSocialEngineProvider != null;
    this.mSocialEngineProvider = mSocialEngineProvider;
  }

  public static MembersInjector<MenuActivity> create(
      Provider<EventBus> mEventBusProvider, Provider<SocialEngine> mSocialEngineProvider) {
    return new MenuActivity_MembersInjector(mEventBusProvider, mSocialEngineProvider);
  }

  @Override
  public void injectMembers(MenuActivity instance) {
    // A null activity is rejected before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = mEventBusProvider.get();
    instance.mSocialEngine = mSocialEngineProvider.get();
  }
}
