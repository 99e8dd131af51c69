/*
 * Holds a deck tied to a game and rebuilds it as a shuffled 52-card queue; cards are pulled from
 * its front.
 */
package com.ixreza.batak.entity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

public class Deck {
    public Game Game;
    public LinkedList<Card> Cards;

    public Deck(Game game) {
        Game = game;
        Cards = new LinkedList<>();
    }

    public void ClearAndSuffle() {
        Random rnd = new Random();
        Card card;
        ArrayList<Card> tempCards;

        Cards.clear();
        tempCards = new ArrayList<>();

        // Ranks 2 through 14 in four suits give 13 × 4 = 52 cards.
        for (int i = 2; i <= 14; i++) {
            for (Constant.CardSymbols cardSymbol : Constant.CardSymbols.values()) {
                card = new Card(i, cardSymbol);
                tempCards.add(card);
            }
        }

        // draw a random remaining card and move the last unused card into its slot
        int cardIndex;
        for (int i = tempCards.size() - 1; i > 0; i--)
        {
            // With 52 cards the first pick is from indices 0..51; the chosen slot then receives
            // the card at index 51, which the next pass, drawing from 0..50, no longer reaches.
            cardIndex = rnd.nextInt(i + 1);
            Cards.add(tempCards.get(cardIndex));
            tempCards.set(cardIndex, tempCards.get(i));
        }
        // The loop stops at i = 1, so the one card left at index 0 is added last.
        Cards.add(tempCards.get(0));
    }

    public Card Pull() {
        // poll returns null once every card has been pulled, instead of throwing.
        return Cards.poll();
    }
}
