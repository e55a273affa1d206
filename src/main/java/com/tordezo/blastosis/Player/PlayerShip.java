/*
 * Represents the player's ship as a Rokon Actor that carries an exhaust sprite, a fading shield
 * sprite and two optional sidekick ships. updateMovement runs on each unpaused frame; it moves the
 * ship, repositions the exhaust, shield and sidekicks relative to it, and fades the shield by the
 * time since the last Hit. onLoadComplete and ResetShip put the ship, shield and exhaust on Rokon
 * layers, and Kill removes the ship and exhaust. Destroyed also drops stars from the shared
 * powerup pool. SetSideKick and KillSideKick toggle _sidekickflag, which PlayerGun reads to decide
 * whether the sidekicks shoot.
 */
package com.tordezo.blastosis.Player;

import com.tordezo.blastosis.Enemy.Powerup;
import com.tordezo.blastosis.Explosions.ExplosionDaemon;
import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.GameDaemons.SoundDaemon;
import com.tordezo.blastosis.GameDaemons.SpriteDaemon;
import com.tordezo.blastosis.GameDaemons.TextureDaemon;
import com.tordezo.math.CustomMath;
import com.telrora.Rokon.Actor;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Sprite;
import com.telrora.Rokon.Texture;

public class PlayerShip extends Actor
{
	
	/**
	 * Shield alpha lost per second; a full shield at 1.0 fades out in about 0.67 s.
	 */
	public static final float SHIELD_ALPHA_DECAY = 1.5f;
	public static final int SIDE_KICK_DISTANCE = 100;
	public static final int MAX_HITPOINTS = 500;
	public static final int MAX_SIDEKICK_LEVEL = 2;
	
	public ExplosionDaemon 	dExplosion = Game.dExplosion;
	public boolean 			_sidekickflag = false;
	/**
	 * Refilled by ResetShip, and by Destroyed when god mode is on.
	 */
	public int				hitpoints = MAX_HITPOINTS;
	public int				damage = 200;
	private int				explosiontype;	
	public Actor			_spritesidekick;
	public Actor			_spritesidekick2;
	
	float					_fsidekickangle;
	int						_isidekickspeed;
	int						_sidekicklevel;
	
	Actor	exhaust;
	
	// Shield for player during collision and stuff
	Sprite	_shield;
	long	_lShieldUpdate;
	long	_lsidekickupdate;
	
	public PlayerShip(float x, float y, Texture texture, Texture etexture, int etype)
	{
		super(x, y, texture);
		explosiontype = etype;
		// Created off-screen at x = -500 and moved under the ship on the first updateMovement.
		exhaust = new Actor(-500,0,TextureDaemon.GameTexture.textureExhaust[0]);
		exhaust.setScale(0.5f, 0.5f);
		exhaust.setRotation(180);
		setRotationPivotX(getScreenWidth() / 2.0f);
		setRotationPivotY(getScreenHeight() / 2.0f);
		// Rotation pivot and offset are both half the sprite size, so getX and getY refer to the
		// ship's centre.
		setOffset(getScreenWidth() / 2.0f * -1.0f, getScreenHeight() / 2.0f * -1.0f);
		_spritesidekick = new Actor(0,0,texture);
		_spritesidekick2 = new Actor(0,0,texture);
		_sidekickflag = false;
		_sidekicklevel = 0;
		_shield = new Sprite(-500,0,TextureDaemon.GameTexture.textureDecor[0]);
		_shield.setScale(2.0f,2.0f);
		// Alpha 0 keeps the shield invisible until Hit raises it.
		_shield.setColor(1.0f,0.8f,0.1f,0.0f);
		// The offset uses the scaled size, so a texture w wide at scale 2 shifts left by w and
		// stays centred on the ship.
		_shield.setOffset(-(_shield.getWidth() * _shield.getScaleX() / 2), -(_shield.getHeight() * _shield.getScaleY() / 2));
	}

	public void onLoad()
	{
		
	}
	
	public void onLoadComplete()
	{
		Rokon.getRokon().addSprite(_shield,7);
		Rokon.getRokon().addSprite(this,7);
		Rokon.getRokon().addSprite(exhaust,1);
		_shield.animateRandom(60);
		exhaust.animateRandom(60);
	}
	
	// Function to reset ship graphics and stats.
	public void ResetShip()
	{
		// Re-adds the sprites that Kill removed, so a dead ship can be reused.
		Rokon.getRokon().addSprite(_shield,7);
		Rokon.getRokon().addSprite(this,7);
		Rokon.getRokon().addSprite(exhaust,1);
		Game._playerisdead = false;
		hitpoints = MAX_HITPOINTS;
		// Clears any pending move so the reset ship starts at rest.
		movingTo = false;
	}
	
	public void StartEmitter()
	{
	};

	public void StopEmitter()
	{
	};	
	
	@Override
	public void updateMovement()
	{
		
		if (!Rokon.getRokon().isPaused())
		{
			// Call Super updateMovement
			super.updateMovement();
			
			// Update the our little thruster
			exhaust.setXY(getX(),getY() + 60);
			
			// Update the shield
			_shield.setXY(getX(),getY());
			
			// Handle the timing on the shield
			if (_shield.getAlpha() != 0)
			{
				// Measured from the last Hit or the last decay step; a 100 ms frame removes 0.15
				// alpha.
				long timeDiff = Rokon.getTime() - _lShieldUpdate;
				
				float alpha = _shield.getAlpha() - ((timeDiff / 1000.0f) * SHIELD_ALPHA_DECAY);
				// Clamping to exactly 0 ends the decay branch on later frames.
				if (alpha < 0) alpha = 0;
				_shield.setAlpha(alpha);
				_lShieldUpdate = Rokon.getTime();
			}

			// Update the SideKick Sprites
			if(_spritesidekick != null)
			{
				// Set the coordinates of the sidekick ships
				SetSideKickPosition();
				
				// Call Super updateMovement
				super.updateMovement();
			
				_lsidekickupdate = Rokon.getTime();
			}
		}
	}

	public void Kill()
	{
		Rokon.getRokon().removeSprite(this,7);
		Rokon.getRokon().removeSprite(exhaust,1);
		StopEmitter();
	}
	
	void SpawnStar()
	{
		for (int j = 0; j < SpriteDaemon.MAX_NUMBER_OF_POWERUPS; j++)
		{
			// Uses the first dead powerup. If all are alive, no star spawns.
			if (!SpriteDaemon.powerup[j].isAlive())
			{
				// Each star starts at the ship and gets its own pair of random values from
				// CustomMath.random.
				SpriteDaemon.powerup[j].Deploy((int)getX(),(int)getY(),(-CustomMath.random() * 50.0f) + (50.0f),(CustomMath.random() * 50.0f) + (50.0f),Powerup.POWERUP_TYPE_STAR);
				SpriteDaemon.powerup[j].SetRotation(180);
				break;
			}
		}
	}	
	
	public void Destroyed()
	{
		// The explosion and hidden shield happen whether or not god mode spares the ship.
		dExplosion.Deploy((int)getX(),(int)getY(),explosiontype,1.0f,1.0f,1.0f,1.0f);
		_shield.setAlpha(0.0f);
		if (Game._godmode == false)
		{
			Game.PlayerJustDied();
			KillSideKick();
			Kill();
		}
		else
		{
			hitpoints = MAX_HITPOINTS;
		}
		
		// Deploy Stars for the player to snag (half the player's stars, at most 20)
		int starstospawn = Game.player._stars / 2;
		if (starstospawn > 20) starstospawn = 20;
		for (int i = 0; i < starstospawn; i++)
			SpawnStar();
	}

	
	public void Hit()
	{
		_lShieldUpdate = Rokon.getTime();
		// Full alpha plus a fresh timestamp restarts the fade from the moment of the hit.
		_shield.setAlpha(1.0f);
		SoundDaemon.play(SoundDaemon.SOUND_SHIELDHIT);
	}

	public void SetSideKick(Texture tx, int rotspeed)
	{
		// Calls while sidekicks are active are ignored, keeping the first texture and speed.
		if (_sidekickflag == false)
		{
			_sidekickflag = true; 
			_spritesidekick.setTexture(tx); 
			_spritesidekick2.setTexture(tx);
			_fsidekickangle = 0;
			_isidekickspeed = rotspeed;
			
			Rokon.getRokon().addSprite(_spritesidekick,7);
			Rokon.getRokon().addSprite(_spritesidekick2,7);
			SetSideKickPosition();
			_lsidekickupdate = Rokon.getTime();
		}
	}
	
	public void SetSideKickPosition()
	{
		// Ship at (240, 600) puts the sidekicks at (190, 580) and (290, 580), where PlayerGun
		// fires from.
		_spritesidekick.setXY(getX() - 50,getY() - 20);
		_spritesidekick2.setXY(getX() + 50,getY() - 20);
	}
	
	public void KillSideKick()
	{
		// Clearing the flag also stops PlayerGun's sidekick volleys.
		if (_sidekickflag)
		{
			Rokon.getRokon().removeSprite(_spritesidekick, 7);
			Rokon.getRokon().removeSprite(_spritesidekick2, 7);
			_sidekickflag = false;
		}
	}

	@Override
	public void MoveTo( float x, float y, float ss, float ts, float ac )
	{
		super.MoveTo(x,y,ss,ts,ac);
	}
}
