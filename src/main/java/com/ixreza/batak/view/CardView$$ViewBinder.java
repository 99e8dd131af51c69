/*
 * Makes a whole CardView clickable by attaching a click listener to the view itself that forwards
 * to its onClick method, and returns an unbinder that can later detach that listener.
 */
package com.ixreza.batak.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CardView$$ViewBinder<T extends CardView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // The target itself is the clicked view, so nothing is looked up in source; the unbinder keeps
    // this reference so it can clear the listener later.
    view = target;
    unbinder.viewOriginal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View back to CardView so it fits the onClick parameter type.
        target.onClick(
              (CardView) finder.castParam(p0, "doClick", 0, "onClick", 0)
        );
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CardView> implements Unbinder {
    private T target;

    View viewOriginal;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      viewOriginal.setOnClickListener(null);
    }
  }
}
