/*
 * Immutable playing card that pairs a rank number with a suit; the deck uses ranks 2 to 14.
 */
package com.ixreza.batak.entity;

public class Card {
    private int _Number;
    private Constant.CardSymbols _Symbol;

    public int Number() {
        return _Number;
    }

    public Constant.CardSymbols Symbol() {
        return _Symbol;
    }

    public Card(int number, Constant.CardSymbols symbol) {
        _Number = number;
        _Symbol = symbol;
    }
}
