/*
 * ButterKnife binder for PlayerView. bind looks up three required views by ID in source, casts
 * each one to its field type and assigns it to the target. It returns an InnerUnbinder that later
 * sets those fields back to null. The quoted field names are used only in the error text.
 */
package com.ixreza.batak.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixreza.batak.R;

public class PlayerView$$ViewBinder<T extends PlayerView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks the ID, so the bound layout must contain all
    // three IDs.
    view = finder.findRequiredView(source, R.id.PlayerViewBackground, "field 'PlayerViewBackground'");
    target.PlayerViewBackground = finder.castView(view, R.id.PlayerViewBackground, "field 'PlayerViewBackground'");
    view = finder.findRequiredView(source, R.id.PlayerViewNameText, "field 'PlayerViewNameText'");
    target.PlayerViewNameText = finder.castView(view, R.id.PlayerViewNameText, "field 'PlayerViewNameText'");
    view = finder.findRequiredView(source, R.id.PlayerViewScoreAndBidCountText, "field 'PlayerViewScoreAndBidCountText'");
    target.PlayerViewScoreAndBidCountText = finder.castView(view, R.id.PlayerViewScoreAndBidCountText, "field 'PlayerViewScoreAndBidCountText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PlayerView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, a second unbind throws instead of
      // running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
        target.PlayerViewBackground = null;
        target.PlayerViewNameText = null;
        target.PlayerViewScoreAndBidCountText = null;
    }
  }
}
