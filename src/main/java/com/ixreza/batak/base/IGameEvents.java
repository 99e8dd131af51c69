/*
 * Declares callbacks for game lifecycle changes: score increments per game type, step and round
 * boundaries, start, end, pause, resume, stop, quit requests, player add and remove, and a change
 * card being thrown.
 */
package com.ixreza.batak.base;

import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.entity.Player;

public interface IGameEvents {
    void OnScoreIncremented(GameTypes gameType, int count);
    void OnStepBeginned();
    void OnStepEnded();
    void OnRoundBeginned();
    void OnRoundEnded();
    void OnGameStarted();
    void OnGameEnded();
    void OnPlayerAdded(Player player);
    void OnPlayerRemoved(Player player);
    void OnGamePaused();
    void OnGameResumed();
    void OnGameStopped();
    void OnGameQuitRequested();
    void OnChangeCardThrew();
}
