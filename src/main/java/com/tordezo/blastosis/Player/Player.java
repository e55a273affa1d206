/*
 * Holds one player's score, credits, nukes, combat stats and settings as public fields. The
 * constructor resets them to starting values, and a difficulty level sets three multipliers.
 */
package com.tordezo.blastosis.Player;

public class Player {
	public final static int MAX_PLAYER_SPEED = 3;
	public final static int STARTING_NUMBER_OF_CREDITS = 5;
	public final static int STARTING_NUMBER_OF_CREDITS_LITE = 2;
	public final static int STARTING_NUMBER_OF_NUKES = 3;
    public long _ltimelastfired;
    public int _ihealth;
    public int _ishieldstrength;
    public int _iguntype;
    public int _igunlevel;
    public int _shotsfired;
    public int _shotshit;
    public int _shipsdestroyed;
    public long _lscore;
    public long _lhscore;
    public int _speedlevel;
    public int _credits;
    public int _nukes;
    public int _stars;
    
    public static int SCORE_ASTEROID = 100;
    public static int SCORE_SIMPLEENEMY = 50;
    public static int SCORE_MEDIUMENEMY = 200;
    public static int SCORE_HEAVYENEMY = 500;
    
    public float _HPMultiplier = 1.0f;
    public float _FireSpeedMultiplier = 1.0f;
    public float _DamageMultiplier = 1.0f;
    
    public boolean _music_flag = true;
    public boolean _sound_flag = true;
    
    public Player()
    {
    	// Fields start at their starting counts rather than zero.
    	ResetPlayer();
    }
    
	/**
	 * Score, speed level, credits, nukes and stats are reset. The high score, health, shield, gun,
	 * difficulty multipliers and sound flags keep their values.
	 */
	public void ResetPlayer()
	{
	    this._lscore = 0;
	    this._speedlevel = 0;
	    this._credits = STARTING_NUMBER_OF_CREDITS;
	    this._nukes = STARTING_NUMBER_OF_NUKES;
	    
	    ResetPlayerStats();
	}
	
	/**
	 * Only per-run tallies are cleared, leaving score and credits alone.
	 */
	public void ResetPlayerStats()
	{
		this._stars = 0;
	    this._shotsfired = 0;
	    this._shotshit = 0;
	    this._shipsdestroyed = 0;
	}
	
	/**
	 * Levels 0 to 3 run from easy to hardcore, for example 3 gives HP 1.5, fire speed 0.75 and
	 * damage 1.2. Any other value falls through to the same multipliers as level 1.
	 */
	public void SetDifficulty(int dif)
	{
		switch (dif)
		{
			//easy
			case 0:
				this._HPMultiplier = 0.75f;
				this._FireSpeedMultiplier = 1.25f;
				this._DamageMultiplier = 0.85f;
				break;
			case 1:
				this._HPMultiplier = 1.0f;
				this._FireSpeedMultiplier = 1.0f;
				this._DamageMultiplier = 1.0f;
				break;
			case 2:
				this._HPMultiplier = 1.25f;
				this._FireSpeedMultiplier = 0.90f;
				this._DamageMultiplier = 1.1f;
				break;
			//hardcore
			case 3:
				this._HPMultiplier = 1.5f;
				this._FireSpeedMultiplier = 0.75f;
				this._DamageMultiplier = 1.2f;
				break;
			//default medium
			default:
				this._HPMultiplier = 1.0f;
				this._FireSpeedMultiplier = 1.0f;
				this._DamageMultiplier = 1.0f;
				break;
		}
	}
}
