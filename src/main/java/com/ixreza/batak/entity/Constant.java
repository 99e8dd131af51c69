/*
 * Groups the game's small enums: animation speed, play direction, game state and the four card
 * suits. The order in which the suits are declared sets the deck's build order.
 */
package com.ixreza.batak.entity;

public class Constant {
    public enum GameAnimationSpeeds {
        Disabled,
        Slow,
        Normal,
        Fast
    }

    public enum PlayDirections {
        Left,
        Right
    }

    public enum GameStatuses {
        Running,
        Paused,
        Stopped,
        Ended
    }

    public enum CardSymbols {
        Hearts,
        Clubs,
        Diamonds,
        Spades
    }
}
