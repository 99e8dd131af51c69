package com.ixreza.batak.entity;

public class PlayerHuman extends Player{

	/**
	 * The AI flag stays false, so a win by this player fires OnScoreIncremented.
	 */
	public PlayerHuman(int id, String name){
		Id=id;
		Name = name;
	}

}
