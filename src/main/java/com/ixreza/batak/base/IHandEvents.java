/*
 * Declares callbacks for changes to one hand: bid count, points, activation, cards pushed, thrown
 * or won, and its player.
 */
package com.ixreza.batak.base;

import com.ixreza.batak.entity.Card;

import java.util.List;

public interface IHandEvents {
    void OnBidCountChanged();
    void OnPointChanged();
    void OnThrowedForChange();
    void OnCardWon(List<Card> cards);
    void OnActivated();
    void OnDeActivated();
    void OnCardPushed(Card card);
    void OnCardThrowed(Card card);
    void OnPlayerChanged();
}
