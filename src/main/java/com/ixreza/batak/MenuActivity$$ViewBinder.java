/*
 * Connects MenuActivity's views to its fields and click handlers. bind looks up each id in the
 * source, stores the four view fields, and gives each button a debouncing listener that calls the
 * matching activity method. Every listened view is also kept in the unbinder, so unbind can detach
 * the listeners and null the fields later. unbind works only once.
 */
package com.ixreza.batak;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.common.SignInButton;

public class MenuActivity$$ViewBinder<T extends com.ixreza.batak.MenuActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // mRoot gets no listener, so the unbinder only has to clear this field.
    view = finder.findRequiredView(source, R.id.menu_root, "field 'mRoot'");
    target.mRoot = finder.<CoordinatorLayout>castView(view, R.id.menu_root, "field 'mRoot'");
    // One lookup serves both the field and the click handler, so the stored button and the clicked
    // view are the same object.
    view = finder.findRequiredView(source, R.id.social_sign_in_button, "field 'mSocialSignInButton' and method 'SocialSignIn'");
    target.mSocialSignInButton = finder.<SignInButton>castView(view, R.id.social_sign_in_button, "field 'mSocialSignInButton'");
    // Kept so that unbind can detach this listener after the field is cleared.
    unbinder.signInButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores a repeat click until its pending reset runs,
    // so a quick double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SocialSignIn();
      }
    });
    view = finder.findRequiredView(source, R.id.social_sign_out_button, "field 'mSocialSignOutButton' and method 'SocialSignOut'");
    target.mSocialSignOutButton = finder.<FloatingActionButton>castView(view, R.id.social_sign_out_button, "field 'mSocialSignOutButton'");
    unbinder.signOutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SocialSignOut();
      }
    });
    view = finder.findRequiredView(source, R.id.social_show_scoreboards, "field 'mSocialShowScoreboardsButton' and method 'SocialShowScoreboards'");
    target.mSocialShowScoreboardsButton = finder.<FloatingActionButton>castView(view, R.id.social_show_scoreboards, "field 'mSocialShowScoreboardsButton'");
    unbinder.showScoreboardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SocialShowScoreboards();
      }
    });
    // The four game-type buttons are bound only for clicks and have no field on the activity. The
    // clicked view is passed through so that the handler can play its click sound.
    view = finder.findRequiredView(source, R.id.spades_button, "method 'SpadesButtonClicked'");
    unbinder.spadesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SpadesButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bidding_button, "method 'BiddingButtonClicked'");
    unbinder.biddingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BiddingButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.blind_button, "method 'BlindButtonClicked'");
    unbinder.blindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BlindButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paired_button, "method 'PairedButtonClicked'");
    unbinder.pairedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PairedButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.MainActivitySettingsButton, "method 'MainActivitySettingsButtonClicked'");
    unbinder.settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to FloatingActionButton, the handler's declared
        // parameter type, and reports the method and argument index if the cast fails.
        target.MainActivitySettingsButtonClicked(
          finder.<android.support.design.widget.FloatingActionButton>castParam(p0, "doClick", 0, "MainActivitySettingsButtonClicked", 0));
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each listened view; bind sets them all before it returns.
   */
  protected static class InnerUnbinder<T extends com.ixreza.batak.MenuActivity> implements Unbinder {
    private T target;

    View signInButtonView;

    View signOutButtonView;

    View showScoreboardsView;

    View spadesButtonView;

    View biddingButtonView;

    View blindButtonView;

    View pairedButtonView;

    View settingsButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes every listener that bind installed and nulls every view field. The four game buttons
     * and the settings button only have listeners to remove.
     */
    protected void unbind(T target) {
      target.mRoot = null;
      signInButtonView.setOnClickListener(null);
      target.mSocialSignInButton = null;
      signOutButtonView.setOnClickListener(null);
      target.mSocialSignOutButton = null;
      showScoreboardsView.setOnClickListener(null);
      target.mSocialShowScoreboardsButton = null;
      spadesButtonView.setOnClickListener(null);
      biddingButtonView.setOnClickListener(null);
      blindButtonView.setOnClickListener(null);
      pairedButtonView.setOnClickListener(null);
      settingsButtonView.setOnClickListener(null);
    }
  }
}
