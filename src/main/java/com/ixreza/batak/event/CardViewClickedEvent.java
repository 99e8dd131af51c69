/*
 * Carries the CardView that was clicked, set once in the constructor and read back through
 * getCardView.
 */
package com.ixreza.batak.event;

import com.ixreza.batak.view.CardView;

public class CardViewClickedEvent {

    private CardView mCardView;

    public CardView getCardView() {
        return mCardView;
    }

    public CardViewClickedEvent(CardView cardView) {
        mCardView = cardView;
    }

}
