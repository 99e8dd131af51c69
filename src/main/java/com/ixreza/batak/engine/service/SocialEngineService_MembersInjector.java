/*
 * Dagger members injector that fills SocialEngineService's two injected fields, fetching a value
 * from each provider on every injectMembers call.
 */
package com.ixreza.batak.engine.service;

import com.ixreza.batak.engine.SocialEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SocialEngineService_MembersInjector implements MembersInjector<SocialEngineService> {
  private final Provider<EventBus> mEventBusProvider;

  private final Provider<SocialEngine> mSocialEngineProvider;

  public SocialEngineService_MembersInjector(
      Provider<EventBus> mEventBusProvider, Provider<SocialEngine> mSocialEngineProvider) {
    // These asserts take effect only when assertions are enabled.
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
    assert mSocialEngineProvider != null;
    this.mSocialEngineProvider = mSocialEngineProvider;
  }

  public static MembersInjector<SocialEngineService> create(
      Provider<EventBus> mEventBusProvider, Provider<SocialEngine> mSocialEngineProvider) {
    return new SocialEngineService_MembersInjector(mEventBusProvider, mSocialEngineProvider);
  }

  @Override
  public void injectMembers(SocialEngineService instance) {
    // A null target is rejected at once rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which is why they must not be private.
    instance.mEventBus = mEventBusProvider.get();
    instance.mSocialEngine = mSocialEngineProvider.get();
  }
}
