/*
 * Drifting pickup that reuses the SimpleEnemy actor. Deploy picks the type and texture through
 * InitPowerup, places the sprite and adds it to its layer. updateMovement moves and optionally
 * spins it until it leaves the screen. Destroyed applies its effect to the shared player, gun and
 * main-ship state and then removes it; Kill only detaches the sprite, so the same object can be
 * passed to Deploy again.
 */
package com.tordezo.blastosis.Enemy;

import com.tordezo.blastosis.Bullets.Bullet;
import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.GameDaemons.SoundDaemon;
import com.tordezo.blastosis.GameDaemons.SpriteDaemon;
import com.tordezo.blastosis.GameDaemons.TextureDaemon;
import com.tordezo.blastosis.GameHelpers.ScreenMetrics;
import com.tordezo.blastosis.Player.Player;
import com.tordezo.blastosis.Player.PlayerGun;
import com.tordezo.blastosis.Player.PlayerShip;
import com.tordezo.math.CustomMath;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;

public class Powerup extends SimpleEnemy
{
	public static final int POWERUP_TYPE_HEALTH=0;
	public static final int POWERUP_TYPE_SPREAD=1;
	public static final int POWERUP_TYPE_BLASTER=2;
	public static final int POWERUP_TYPE_GATTLING=3;
	public static final int POWERUP_TYPE_SPEED=4;
	public static final int POWERUP_TYPE_SIDEKICK=5;
	public static final int POWERUP_TYPE_NUKE=6;
	public static final int POWERUP_TYPE_STAR=7;
	public static final int POWERUP_TYPE_RANDOM=1000;	
	public static final int POWERUP_TYPE_RANDOM_WEAPON=2000;

	public static final int BONUS_HEALTH_AMOUNT=250;	
	public static final int STAR_SCORE=50;
	
	private float speedx;
	private float speedy;
	private boolean rotflag=false;
	private int rotspeed=0;
	private int poweruptype;
	
	public Powerup(float x, float y, Texture text,int etype,Bullet[] bul,int rotspd,int lay,int puptype)
	{
		super(x, y, text, etype, bul, lay);
		poweruptype=puptype;
		HitActivationFlag=false;
	}

	@Override
	public void updateMovement()
	{
		// Replaces SimpleEnemy's movement entirely, with no super call, so path following and
		// timed firing never apply to a powerup.
		if(!Rokon.getRokon().isPaused())
		{
			if (aliveflag)
			{
				// Speed is in pixels per second, scaled by the elapsed milliseconds. For example,
				// with speedx 50 and diff 20 the sprite moves 1 pixel.
				long diff=Rokon.getTime()-_lUpdate;				
				setXY(getX()+(speedx*(diff/1000f)), getY()+(speedy*(diff/1000f)));				
				// The left and top tests subtract the sprite's size, so it is killed only after
				// its whole body has left the screen.
				if(getX()>ScreenMetrics.SCREENXSIZE || getX()<-getWidth() || getY()>ScreenMetrics.SCREENYSIZE || getY()<-getHeight())
					Kill();
				if(rotflag)	
					setRotation((getRotation() + (diff/1000f*rotspeed))%360f);
				_lUpdate=Rokon.getTime();			
			}			
		}		
	}	
	public void InitPowerup(int type)
	{
		int ntype = type;
		// Types above 8, other than the two random markers, are rejected with a log and leave the
		// texture and poweruptype as they were; Deploy still goes ahead.
		if( ntype > 8 &&
			ntype != POWERUP_TYPE_RANDOM && 
			ntype != POWERUP_TYPE_RANDOM_WEAPON	)
			Debug.print("Powerup:InitPowerup - BAD TYPE!");
		else
		{
			// A random value r becomes (int)(r*6)+1, so r = 0.5 gives 4, speed. The weapon variant
			// uses (int)(r*3)+1, so r from 0 up to below 1 gives 1 to 3: the spread, blaster and
			// gattling types.
			if(ntype==POWERUP_TYPE_RANDOM)
				ntype=(int)(CustomMath.random()*6)+1;
			else if( ntype==POWERUP_TYPE_RANDOM_WEAPON)
				ntype=(int)(CustomMath.random()*3)+1;
			
			this.setTexture(TextureDaemon.GameTexture.texturePowerup[ntype]);
			poweruptype=ntype;			
			this.setRotation(0f);
		}
	}
	/**
	 * Deploy clears rotflag, so this must be called after Deploy for the spin to apply; speed is
	 * added per second of elapsed time.
	 */
	public void SetRotation(int speed)
	{
		rotflag=true;
		rotspeed=speed;	
	}	
	
	public boolean Deploy(float x,float y,float sx,float sy,int type)
	{
		InitPowerup(type);		
		speedx=sx;
		speedy=sy;
		aliveflag=true;
		setXY(x,y);
		Rokon.getRokon().addSprite(this, layer);
		rotflag=false;
		// Resetting the timestamp stops the first frame's step from counting the time spent before
		// deployment.
		_lUpdate=Rokon.getTime();		
		return true;
	}
	
	@Override
	public void Destroyed()
	{		
		Kill();
		// Every pickup also scores SCORE_SIMPLEENEMY, so a star adds that plus STAR_SCORE.
		Game.player._lscore+=Player.SCORE_SIMPLEENEMY;		
		switch(poweruptype)
		{
		case Powerup.POWERUP_TYPE_HEALTH:
			SpriteDaemon.spriteMainShip.hitpoints+=BONUS_HEALTH_AMOUNT;
			// Health is capped at MAX_HITPOINTS after the bonus.
			if(SpriteDaemon.spriteMainShip.hitpoints>PlayerShip.MAX_HITPOINTS)
				SpriteDaemon.spriteMainShip.hitpoints=PlayerShip.MAX_HITPOINTS;
			SoundDaemon.play(SoundDaemon.SOUND_POWERUP);
			break;
		case Powerup.POWERUP_TYPE_SPREAD:
	    	// Picking up a different gun switches to it but keeps and raises the current level, so
	    	// a blaster at level 4 becomes a spread at level 5. Levels stop at 9.
	    	if(Game.playergun._icurrentplayergun==PlayerGun.GUN_TYPE_SPREAD)
	    	{
	    		if(Game.playergun._icurrentplayergunlevel<9)
	    			Game.playergun._icurrentplayergunlevel++;
	    	}
	    	else
	    	{
	        	Game.playergun._icurrentplayergun=PlayerGun.GUN_TYPE_SPREAD;
	    		if(Game.playergun._icurrentplayergunlevel<9)
	    			Game.playergun._icurrentplayergunlevel++;
	    	}
			SoundDaemon.play(SoundDaemon.SOUND_POWERUP);
			break;
		case Powerup.POWERUP_TYPE_BLASTER:
	    	if(Game.playergun._icurrentplayergun==PlayerGun.GUN_TYPE_BLASTER)
	    	{
	    		if(Game.playergun._icurrentplayergunlevel<9)
	    			Game.playergun._icurrentplayergunlevel++;
	    	}
	    	else
	    	{
	        	Game.playergun._icurrentplayergun=PlayerGun.GUN_TYPE_BLASTER;
	    		if(Game.playergun._icurrentplayergunlevel<9)
	    			Game.playergun._icurrentplayergunlevel++;
	    	}
			SoundDaemon.play(SoundDaemon.SOUND_POWERUP);
			break;
		case Powerup.POWERUP_TYPE_GATTLING:
	    	if(Game.playergun._icurrentplayergun==PlayerGun.GUN_TYPE_GATTLING)
	    	{
	    		if(Game.playergun._icurrentplayergunlevel<9)
	    			Game.playergun._icurrentplayergunlevel++;
	    	}
	    	else
	    	{
	        	Game.playergun._icurrentplayergun=PlayerGun.GUN_TYPE_GATTLING;
	    		if(Game.playergun._icurrentplayergunlevel<9)
	    			Game.playergun._icurrentplayergunlevel++;
	    	}
			SoundDaemon.play(SoundDaemon.SOUND_POWERUP);
			break;
		case Powerup.POWERUP_TYPE_SPEED:
			if(Game.player._speedlevel<Player.MAX_PLAYER_SPEED)
				Game.player._speedlevel++;
			SoundDaemon.play(SoundDaemon.SOUND_POWERUP);
			break;
		case Powerup.POWERUP_TYPE_SIDEKICK:			
			SpriteDaemon.spriteMainShip.SetSideKick(TextureDaemon.GameTexture.textureSidekick[0],180);				
			SoundDaemon.play(SoundDaemon.SOUND_POWERUP);
			break;
		case Powerup.POWERUP_TYPE_NUKE:
			Game.player._nukes++;
			SoundDaemon.play(SoundDaemon.SOUND_POWERUP);
			break;			
		case Powerup.POWERUP_TYPE_STAR:
			Game.player._lscore+=STAR_SCORE;
			Game.player._stars++;
			SoundDaemon.play(SoundDaemon.SOUND_COINDROP);				
			break;
		default:
			Debug.print("Powerup:Destroyed - Unknowned powerup type");
			break;
		}
		
	}
	@Override
	public void Kill()
	{
		// Unlike SimpleEnemy.Kill, this does not call markForRemoval or reset the path and powerup
		// state.
		aliveflag=false;
		Rokon.getRokon().removeSprite(this, layer);
	}

}
