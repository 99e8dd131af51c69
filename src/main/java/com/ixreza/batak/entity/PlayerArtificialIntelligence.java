package com.ixreza.batak.entity;

/**
 * A Player whose AI flag is set, so a win by it skips OnScoreIncremented.
 */
public class PlayerArtificialIntelligence extends Player{

	public PlayerArtificialIntelligence(String name) {
		IsArtificialIntelligence = true;
		Name = name;
	}

}
