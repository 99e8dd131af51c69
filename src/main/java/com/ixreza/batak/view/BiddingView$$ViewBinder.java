/*
 * Binds five required views from the source into the public fields of a BiddingView: the two table
 * rows, the bid-number and bid-symbol panels, and the OK view. It returns an InnerUnbinder that
 * holds the target until unbind() nulls all five fields. Unbinding works only once: afterwards the
 * stored target is null, so a second call throws IllegalStateException. createUnbinder is
 * protected so a subclass can return its own unbinder.
 */
package com.ixreza.batak.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixreza.batak.R;

public class BiddingView$$ViewBinder<T extends com.ixreza.batak.view.BiddingView>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Views are looked up in this order. If any id is missing, findRequiredView fails and
        // reports the quoted field name.
        view = finder.findRequiredView(source, R.id.tableFirstRow, "field 'tableFirstRow'");
        target.tableFirstRow = view;
        view = finder.findRequiredView(source, R.id.tableLastRow, "field 'tableLastRow'");
        target.tableLastRow = view;
        view = finder.findRequiredView(source, R.id.bidNumber, "field 'bidNumber'");
        target.bidNumber = view;
        view = finder.findRequiredView(source, R.id.bidSymbol, "field 'bidSymbol'");
        target.bidSymbol = view;
        view = finder.findRequiredView(source, R.id.bidOk, "field 'bidOk'");
        target.bidOk = view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.ixreza.batak.view.BiddingView>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is cleared after the first unbind, so this check turns a repeated unbind
            // into an IllegalStateException.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears each field that bind assigned, so the target no longer holds references to the
         * views.
         */
        protected void unbind(T target) {
            target.tableFirstRow = null;
            target.tableLastRow = null;
            target.bidNumber = null;
            target.bidSymbol = null;
            target.bidOk = null;
        }
    }
}
