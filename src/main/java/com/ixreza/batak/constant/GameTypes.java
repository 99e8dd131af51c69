/*
 * Enumerates the game variants, plus an Unknown value.
 */
package com.ixreza.batak.constant;

public enum GameTypes {
    Unknown,
    Spades,
    Bidding,
    BlindBidding,
    PairedBidding,
}
