/*
 * Looks up the four views of a ChangeCardView by id in source, casts each to its field type,
 * stores it on the target, and attaches a click listener only to the change button, which forwards
 * to ChangeButtonClicked. The unbinder keeps that button so that unbinding can remove its listener
 * and then set all four fields to null.
 */
package com.ixreza.batak.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixreza.batak.R;

public class ChangeCardView$$ViewBinder<T extends ChangeCardView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so the inflated layout must contain every one
    // of these ids.
    view = (View) finder.findRequiredView(source, R.id.ChangeCardsView, "field 'ChangeCardsView'");
    target.ChangeCardsView = (CardsView) finder.castView(view, R.id.ChangeCardsView, "field 'ChangeCardsView'");
    view = (View) finder.findRequiredView(source, R.id.ChangeButton, "field 'ChangeButton' and method 'ChangeButtonClicked'");
    target.ChangeButton = (Button) finder.castView(view, R.id.ChangeButton, "field 'ChangeButton'");
    // Captured before view is reused for the next lookup; otherwise the unbinder would clear the
    // listener on the wrong view.
    unbinder.changeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeButtonClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.OkButton, "field 'OkButton'");
    target.OkButton = (Button) finder.castView(view, R.id.OkButton, "field 'OkButton'");
    view = (View) finder.findRequiredView(source, R.id.CancelButton, "field 'CancelButton'");
    target.CancelButton = (Button) finder.castView(view, R.id.CancelButton, "field 'CancelButton'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangeCardView> implements Unbinder {
    private T target;

    View changeButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ChangeCardsView = null;
      changeButtonView.setOnClickListener(null);
      target.ChangeButton = null;
      target.OkButton = null;
      target.CancelButton = null;
    }
  }
}
