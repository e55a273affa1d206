/*
 * Mutable record of session progress and settings: score, credits, stage, weapon, health,
 * multipliers and sound and music switches, with no behavior.
 */
package com.tordezo.blastosis;

public class GameState 
{
	public long 	score;
	public long 	hscore;
	public int  	credits;
	public int  	stage;
	public int  	currentnode;
	public int 	weaponlevel;
	public int		weapon;
	public int		nukes;
	public int		playerhealth;
	public float	damagemultiplier;
	public float	firespeedmultiplier;
	public float	hpmultiplier;
	public boolean	continuable;
	public boolean	sidekick;
	public boolean	sound_flag;
	public boolean	music_flag;
	
	
}
