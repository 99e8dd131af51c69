/*
 * Binds GameActivity's game view field to the view with the matching id and returns an unbinder
 * that clears the field again. In ButterKnife, findRequiredView throws when the id is absent, and
 * castView throws on a wrong view type.
 */
package com.ixreza.batak;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixreza.batak.view.GameView;

public class GameActivity$$ViewBinder<T extends com.ixreza.batak.GameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.GameActivityGameView, "field 'GameActivityGameView'");
    target.GameActivityGameView = finder.<GameView>castView(view, R.id.GameActivityGameView, "field 'GameActivityGameView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.ixreza.batak.GameActivity> implements Unbinder {
    private T target;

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

    protected void unbind(T target) {
      target.GameActivityGameView = null;
    }
  }
}
