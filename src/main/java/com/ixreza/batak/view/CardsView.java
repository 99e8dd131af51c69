/*
 * A horizontal row of CardView children, one for each card in a list, each sized to nine tenths of
 * the card size given by the injected DisplayEngine. ChangeCards replaces the whole row: it
 * removes all current children, stores the new list and game type, and builds fresh CardViews,
 * passing that game type on so each one can pick its image.
 */
package com.ixreza.batak.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixreza.batak.Application;
import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.engine.DisplayEngine;
import com.ixreza.batak.entity.Card;
import com.ixreza.batak.entity.collection.CardArrayList;

import javax.inject.Inject;

public class CardsView extends LinearLayout {

    //region Private Fields
    private GameTypes _gameType;
    private CardArrayList _cards;
    //endregion

    //region Constructor
    public CardsView(Context context) {
        super(context);
        Initialize(context);
    }

    public CardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Initialize(context);
    }
    //endregion

    //region Injection Fields
    @Inject
    public DisplayEngine DisplayEngine;
    //endregion

    //region Initialize View
    private void Initialize(Context context) {
        setOrientation(HORIZONTAL);

        ((Application) context.getApplicationContext()).getComponent().inject(this);
    }
    //endregion

    //region Update CardControl
    public void ChangeCards(CardArrayList cards, GameTypes gameType) {
        // Old children are removed before the new list is stored, so cards never pile up across
        // calls; a null list leaves the row empty.
        this.CardsChanging();
        _cards = cards;
        _gameType = gameType;
        this.CardsChanged();
    }

    private void CardsChanging() {
        this.removeAllViews();
    }

    private void CardsChanged() {
        if (_cards != null) {
            for (Card card : _cards) {
                // Integer math rounds down: a card width of 205 pixels gives 205 * 9 / 10 = 184
                // pixels.
                LayoutParams cardControlLayout =
                        new LayoutParams((this.DisplayEngine.getCardWidthPixels() * 9) / 10,
                                (this.DisplayEngine.getCardHeightPixels() * 9) / 10);
                CardView cView = new CardView(this.getContext());
                // The card is set before addView, so its image is already decoded when the view
                // joins the layout.
                cView.Card(card, _gameType);
                this.addView(cView, cardControlLayout);
            }
        }
    }
    //endregion
}
