/*
 * Implements ApplicationComponent by building every provider once, at construction, and passing
 * each inject call to that class's members injector. The Builder must be given an
 * ApplicationModule. initialize first builds providers backed by the module for the Application,
 * SharedPreferences and EventBus, then the engine providers that depend on them, and last the
 * members injectors that read from those providers. Providers wrapped in ScopedProvider return one
 * cached instance for the life of this component. The PreferenceEngine, AdEngine and SocialEngine
 * providers are not wrapped, so each get goes to the factory without caching.
 */
package com.ixreza.batak.component;

import android.content.SharedPreferences;

import com.ixreza.batak.Application;
import com.ixreza.batak.Application_MembersInjector;
import com.ixreza.batak.GameActivity;
import com.ixreza.batak.GameActivity_MembersInjector;
import com.ixreza.batak.MenuActivity;
import com.ixreza.batak.MenuActivity_MembersInjector;
import com.ixreza.batak.engine.AdEngine;
import com.ixreza.batak.engine.AdEngine_Factory;
import com.ixreza.batak.engine.AudioEngine;
import com.ixreza.batak.engine.AudioEngine_Factory;
import com.ixreza.batak.engine.DisplayEngine;
import com.ixreza.batak.engine.DisplayEngine_Factory;
import com.ixreza.batak.engine.PreferenceEngine;
import com.ixreza.batak.engine.PreferenceEngine_Factory;
import com.ixreza.batak.engine.SocialEngine;
import com.ixreza.batak.engine.SocialEngine_Factory;
import com.ixreza.batak.engine.VibratorEngine;
import com.ixreza.batak.engine.VibratorEngine_Factory;
import com.ixreza.batak.engine.service.SocialEngineService;
import com.ixreza.batak.engine.service.SocialEngineService_MembersInjector;
import com.ixreza.batak.module.ApplicationModule;
import com.ixreza.batak.module.ApplicationModule_ProvideApplicationFactory;
import com.ixreza.batak.module.ApplicationModule_ProvideEventBusFactory;
import com.ixreza.batak.module.ApplicationModule_ProvideSharedPreferencesFactory;
import com.ixreza.batak.view.CardView;
import com.ixreza.batak.view.CardView_MembersInjector;
import com.ixreza.batak.view.CardsView;
import com.ixreza.batak.view.CardsView_MembersInjector;
import com.ixreza.batak.view.GameView;
import com.ixreza.batak.view.GameView_MembersInjector;
import com.ixreza.batak.view.HandView;
import com.ixreza.batak.view.HandView_MembersInjector;
import com.ixreza.batak.view.ThrowAreaView;
import com.ixreza.batak.view.ThrowAreaView_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Wrapped in ScopedProvider in initialize, so every engine factory that takes it shares one
   * Application instance.
   */
  private Provider<android.app.Application> provideApplicationProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Not wrapped in ScopedProvider, so the SocialEngineService and MenuActivity injectors each pull
   * through the factory without caching.
   */
  private Provider<SocialEngine> socialEngineProvider;

  private MembersInjector<SocialEngineService> socialEngineServiceMembersInjector;

  /**
   * Not wrapped in ScopedProvider either, so the AdEngine, SocialEngine, GameActivity and CardView
   * consumers do not share a cached PreferenceEngine through this component.
   */
  private Provider<PreferenceEngine> preferenceEngineProvider;

  private Provider<AudioEngine> audioEngineProvider;

  private Provider<AdEngine> adEngineProvider;

  private MembersInjector<Application> applicationMembersInjector;

  private MembersInjector<MenuActivity> menuActivityMembersInjector;

  private MembersInjector<GameActivity> gameActivityMembersInjector;

  private Provider<VibratorEngine> vibratorEngineProvider;

  private Provider<DisplayEngine> displayEngineProvider;

  private MembersInjector<GameView> gameViewMembersInjector;

  private MembersInjector<ThrowAreaView> throwAreaViewMembersInjector;

  private MembersInjector<CardsView> cardsViewMembersInjector;

  private MembersInjector<CardView> cardViewMembersInjector;

  private MembersInjector<HandView> handViewMembersInjector;

  /**
   * Reached only from Builder.build, which has already rejected a missing module. The assert runs
   * only when assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each statement reads provider fields assigned above it, so the order has to follow the
   * dependencies. For example, audioEngineProvider needs the Application and SharedPreferences
   * providers set first. If it were moved above them, its factory would capture null fields.
   */
  private void initialize(final Builder builder) {  

    this.provideApplicationProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    this.provideSharedPreferencesProvider = ScopedProvider.create(ApplicationModule_ProvideSharedPreferencesFactory.create(builder.applicationModule));

    // Cached, so the Application, GameView and HandView injectors all receive the same
    // AudioEngine.
    this.audioEngineProvider = ScopedProvider.create(AudioEngine_Factory.create(provideApplicationProvider , provideSharedPreferencesProvider));

    this.preferenceEngineProvider = PreferenceEngine_Factory.create(provideApplicationProvider , provideSharedPreferencesProvider);

    this.provideEventBusProvider = ScopedProvider.create(ApplicationModule_ProvideEventBusFactory.create(builder.applicationModule));

    // Depends on the EventBus provider, which is why that provider is built just above, even
    // though it comes from the module.
    this.adEngineProvider = AdEngine_Factory.create(provideApplicationProvider , preferenceEngineProvider , provideEventBusProvider);

    this.applicationMembersInjector = Application_MembersInjector.create(audioEngineProvider , adEngineProvider);

    this.socialEngineProvider = SocialEngine_Factory.create(provideApplicationProvider , preferenceEngineProvider , provideEventBusProvider);

    this.socialEngineServiceMembersInjector = SocialEngineService_MembersInjector.create(provideEventBusProvider , socialEngineProvider);

    this.menuActivityMembersInjector = MenuActivity_MembersInjector.create(provideEventBusProvider , socialEngineProvider);

    this.gameActivityMembersInjector = GameActivity_MembersInjector.create(preferenceEngineProvider);

    // One DisplayEngine is shared by the GameView, ThrowAreaView, HandView and CardsView
    // injectors.
    this.displayEngineProvider = ScopedProvider.create(DisplayEngine_Factory.create(provideApplicationProvider));

    this.vibratorEngineProvider = ScopedProvider.create(VibratorEngine_Factory.create(provideApplicationProvider , provideSharedPreferencesProvider));

    // Takes five providers, all assigned earlier. The vibrator provider is built just above
    // because only this injector uses it.
    this.gameViewMembersInjector = GameView_MembersInjector.create(provideEventBusProvider , displayEngineProvider , audioEngineProvider , vibratorEngineProvider , adEngineProvider);

    this.throwAreaViewMembersInjector = ThrowAreaView_MembersInjector.create(displayEngineProvider);

    this.handViewMembersInjector = HandView_MembersInjector.create(displayEngineProvider , audioEngineProvider);

    this.cardsViewMembersInjector = CardsView_MembersInjector.create(displayEngineProvider);

    this.cardViewMembersInjector = CardView_MembersInjector.create(preferenceEngineProvider , provideEventBusProvider);
  }

  @Override
  public void inject(Application application) {  
    // Fills the application's injected fields from the audio engine and ad engine providers.
    applicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(SocialEngineService socialEngineService) {  
    socialEngineServiceMembersInjector.injectMembers(socialEngineService);
  }

  @Override
  public void inject(MenuActivity menuActivity) {  
    menuActivityMembersInjector.injectMembers(menuActivity);
  }

  @Override
  public void inject(GameActivity gameActivity) {  
    gameActivityMembersInjector.injectMembers(gameActivity);
  }

  @Override
  public void inject(GameView gameView) {  
    gameViewMembersInjector.injectMembers(gameView);
  }

  @Override
  public void inject(ThrowAreaView throwAreaView) {  
    throwAreaViewMembersInjector.injectMembers(throwAreaView);
  }

  @Override
  public void inject(HandView handView) {  
    handViewMembersInjector.injectMembers(handView);
  }

  @Override
  public void inject(CardsView cardsView) {  
    cardsViewMembersInjector.injectMembers(cardsView);
  }

  @Override
  public void inject(CardView cardView) {  
    cardViewMembersInjector.injectMembers(cardView);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {  
    }

    /**
     * Fails with IllegalStateException, naming the module class, when applicationModule was never
     * called.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {  
      // checkNotNull rejects a null module right here. The null test in build therefore only
      // catches the case where this method was never called.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
