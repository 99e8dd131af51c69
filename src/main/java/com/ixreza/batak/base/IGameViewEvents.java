/*
 * Declares two callbacks from a game view: starting a new game and quitting.
 */
package com.ixreza.batak.base;

public interface IGameViewEvents {
    void OnNewGame();
    void OnQuit();
}
