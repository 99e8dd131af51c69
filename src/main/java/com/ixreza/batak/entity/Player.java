/*
 * A seated participant with an id, a name and an AI flag.
 */
package com.ixreza.batak.entity;

public class Player {
	public int Id;
	public String Name;
	public boolean IsArtificialIntelligence;
}
