/*
 * Declares the singleton-scoped Dagger component built from ApplicationModule. It has one inject
 * method for each class that needs field injection: the application, a service, two activities and
 * five views. The Dagger-generated DaggerApplicationComponent implements it, and its builder is
 * the way to obtain an instance.
 */
package com.ixreza.batak.component;

import com.ixreza.batak.Application;
import com.ixreza.batak.GameActivity;
import com.ixreza.batak.MenuActivity;
import com.ixreza.batak.engine.service.SocialEngineService;
import com.ixreza.batak.module.ApplicationModule;
import com.ixreza.batak.view.CardView;
import com.ixreza.batak.view.CardsView;
import com.ixreza.batak.view.GameView;
import com.ixreza.batak.view.HandView;
import com.ixreza.batak.view.ThrowAreaView;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
    void inject(Application application);
    void inject(SocialEngineService socialEngineService);
    void inject(MenuActivity menuActivity);
    void inject(GameActivity gameActivity);
    void inject(GameView gameView);
    void inject(ThrowAreaView throwAreaView);
    void inject(HandView handView);
    void inject(CardsView cardsView);
    void inject(CardView cardView);
}
