/*
 * Declares callbacks for a throw area: card thrown, cards cleared, cards won.
 */
package com.ixreza.batak.base;

import com.ixreza.batak.entity.Card;

public interface IThrowAreaEvents {
    void OnCardThrowed(Card card);
    void OnCardCleared();
    void OnCardWon();
}
