/*
 * Connects a GameView to the child views of its inflated layout. bind looks each id up in source
 * through the Finder, casts the view to the field's type, stores it on the target, gives the
 * scoreboard a debounced click handler, and returns an InnerUnbinder. That unbinder later nulls
 * the same fields and removes the scoreboard listener. bind must therefore run before unbind, and
 * unbind may run only once.
 */
package com.ixreza.batak.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixreza.batak.R;

@SuppressWarnings("unchecked")
public class GameView$$ViewBinder<T extends GameView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the scoreboard view can be recorded on it while binding;
    // the same unbinder is returned at the end.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id rather than returning null, and the description
    // string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.GameViewThrowAreaView, "field 'GameViewThrowAreaView'");
    target.GameViewThrowAreaView = finder.castView(view, R.id.GameViewThrowAreaView, "field 'GameViewThrowAreaView'");
    view = finder.findRequiredView(source, R.id.GameViewWestComputerHandView, "field 'GameViewWestComputerHandView'");
    target.GameViewWestComputerHandView = finder.castView(view, R.id.GameViewWestComputerHandView, "field 'GameViewWestComputerHandView'");
    view = finder.findRequiredView(source, R.id.GameViewNorthComputerHandView, "field 'GameViewNorthComputerHandView'");
    target.GameViewNorthComputerHandView = finder.castView(view, R.id.GameViewNorthComputerHandView, "field 'GameViewNorthComputerHandView'");
    view = finder.findRequiredView(source, R.id.GameViewEastComputerHandView, "field 'GameViewEastComputerHandView'");
    target.GameViewEastComputerHandView = finder.castView(view, R.id.GameViewEastComputerHandView, "field 'GameViewEastComputerHandView'");
    view = finder.findRequiredView(source, R.id.GameViewHandView, "field 'GameViewHandView'");
    target.GameViewHandView = finder.castView(view, R.id.GameViewHandView, "field 'GameViewHandView'");
    view = finder.findRequiredView(source, R.id.GameViewWestComputerPlayerView, "field 'GameViewWestComputerPlayerView'");
    target.GameViewWestComputerPlayerView = finder.castView(view, R.id.GameViewWestComputerPlayerView, "field 'GameViewWestComputerPlayerView'");
    view = finder.findRequiredView(source, R.id.GameViewNorthComputerPlayerView, "field 'GameViewNorthComputerPlayerView'");
    target.GameViewNorthComputerPlayerView = finder.castView(view, R.id.GameViewNorthComputerPlayerView, "field 'GameViewNorthComputerPlayerView'");
    view = finder.findRequiredView(source, R.id.GameViewEastComputerPlayerView, "field 'GameViewEastComputerPlayerView'");
    target.GameViewEastComputerPlayerView = finder.castView(view, R.id.GameViewEastComputerPlayerView, "field 'GameViewEastComputerPlayerView'");
    view = finder.findRequiredView(source, R.id.GameViewPlayerView, "field 'GameViewPlayerView'");
    target.GameViewPlayerView = finder.castView(view, R.id.GameViewPlayerView, "field 'GameViewPlayerView'");
    // NorthHandFrameLayout and GameViewScoreboard are declared as plain View, so the found view is
    // assigned without castView.
    view = finder.findRequiredView(source, R.id.NorthHandFrameLayout, "field 'NorthHandFrameLayout'");
    target.NorthHandFrameLayout = view;
    view = finder.findRequiredView(source, R.id.GameViewSymbol, "field 'GameViewSymbol'");
    target.GameViewSymbol = finder.castView(view, R.id.GameViewSymbol, "field 'GameViewSymbol'");
    view = finder.findRequiredView(source, R.id.GameViewScoreboard, "field 'GameViewScoreboard' and method 'GameViewScoreboardClicked'");
    target.GameViewScoreboard = view;
    // Kept on the unbinder because unbind must remove this listener even though the target's field
    // is nulled.
    unbinder.gameViewScoreboardView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap calls GameViewScoreboardClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.GameViewScoreboardClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.adView, "field 'mAdView'");
    return unbinder;
  }

  /**
   * Overridable hook so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind runs; a null target marks bindings that were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends GameView> implements Unbinder {
    private T target;
    View gameViewScoreboardView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.GameViewThrowAreaView = null;
      target.GameViewWestComputerHandView = null;
      target.GameViewNorthComputerHandView = null;
      target.GameViewEastComputerHandView = null;
      target.GameViewHandView = null;
      target.GameViewWestComputerPlayerView = null;
      target.GameViewNorthComputerPlayerView = null;
      target.GameViewEastComputerPlayerView = null;
      target.GameViewPlayerView = null;
      target.NorthHandFrameLayout = null;
      target.GameViewSymbol = null;
      // Uses the saved view because target.GameViewScoreboard is nulled on the next line.
      gameViewScoreboardView.setOnClickListener(null);
      target.GameViewScoreboard = null;
      target.mAdView = null;
    }
  }
}
