/*
 * Mutable state one Game shares across its methods: status, wait flag, trump, round counter, hands
 * holding each role, and scoreboard rows.
 */
package com.ixreza.batak.entity;

import java.util.ArrayList;

public class GameState {
	public Constant.GameStatuses Status;
	public boolean Wait;
	public Constant.CardSymbols Trump;
	public int RoundIndex;
	public Hand HandRound;
	public Hand HandBidder;
	public Hand HandActive;
	public Hand HandNext;
    public Hand HandWon;
	public ArrayList<int[]> Scoreboard;
}
