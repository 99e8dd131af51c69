/*
 * Binds ScoreBoardDialog's annotated fields. bind looks up and casts the required table view, then
 * resolves both colours against the source context's resources and theme. The returned unbinder
 * works once: unbind clears only the table field, and a second call throws IllegalStateException.
 */
package com.ixreza.batak.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.ixreza.batak.R;

public class ScoreBoardDialog$$ViewBinder<T extends ScoreBoardDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the layout has no R.id.table. The
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.table, "field 'mTable'");
    target.mTable = finder.<TableLayout>castView(view, R.id.table, "field 'mTable'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mColorPrimaryDark = Utils.getColor(res, theme, R.color.colorPrimaryDark);
    target.mColorAccent = Utils.getColor(res, theme, R.color.colorAccent);
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ScoreBoardDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      target = null;
    }

    /**
     * The colour fields are primitive ints, so only the view reference is nulled.
     */
    protected void unbind(T target) {
      target.mTable = null;
    }
  }
}
