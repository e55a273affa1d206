/*
 * Pooled projectile that flies at constant speed to a point and ends itself when the move
 * completes or it leaves the screen. Launch resets spin, starts the move, adds the sprite to its
 * layer and marks it alive. updateMovement then checks expiry, advances the spin angle and moves
 * the bullet. A bullet that stops inside the central box explodes through Destroyed. Outside that
 * box, or off-screen while still moving, Kill removes it silently and frees its pool slot.
 */
package com.tordezo.blastosis.Bullets;

import com.tordezo.blastosis.Explosions.ExplosionDaemon;
import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.GameDaemons.SoundDaemon;
import com.tordezo.blastosis.GameHelpers.ScreenMetrics;
import com.tordezo.math.FP;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;

public class SimpleBullet extends Bullet 
{
	public static final int SX = ScreenMetrics.SCREENXSIZE;
	public static final int SY = ScreenMetrics.SCREENYSIZE;
	
	/**
	 * Central box covering 10% to 90% of each axis. On a 480-wide screen, BB_X1 is 48 and BB_X2 is
	 * 432.
	 */
	public static final int BB_X1	= (int) (SX * 0.1);
	public static final int BB_X2  = (int) (SX * 0.9);
	public static final int BB_Y1  = (int) (SY * 0.1);
	public static final int BB_Y2  = (int) (SY * 0.9);
	
	private   int			bulletspeed;
	private   int			owner;
	private   final static int _FP_oneonethousand = FP.fromFloat(0.001f);
	public    int			layer;
			  int         _FP_fangle;
			  int		 	_FP_irotspeed;
			  long			_lUpdate;
	
	public    ExplosionDaemon dExplosion;
	
	// Owner types
	public static final int IS_PLAYER = 0;
	public static final int IS_ENEMY  = 1;
	
	public SimpleBullet(float x, float y, Texture texture, int spriteLayer) 
	{
		super(x, y, texture);
	    
		isalive = false;
		damage = 50;
		layer = spriteLayer;
		dExplosion = Game.dExplosion;
	}

	@Override
	public void onLoad() {
	}

	@Override
	public void onLoadComplete() {
	}
	
	@Override
	public void updateMovement()
	{
		if (!Rokon.getRokon().isPaused() && isalive)
		{
			// First, check to see if the bullet should
			// expire based on proximity
			if (!movingTo)
			{
				// Ran out of steam... didn't hit anything... so we'll blow up!
				if (getX()>BB_X1 && getX()<BB_X2 && getY()>BB_Y1 && getY()<BB_Y2)
				{
					Destroyed();
				}
				else
				{
					Kill();
				}
			}
			else
			{
				// Off-screen means wholly past the left or top edge, or beyond SX or SY.
				if (getX()<-getWidth() || getX()>SX || getY()<-getHeight() || getY()>SY)
				{
					Kill();
				}
			}
			if (_FP_irotspeed!=0)
			{
				// Spin runs in the 16.16 scale that the division by 65536 implies. Elapsed time
				// times the speed times 0.001 grows the angle by rotspeed degrees per 1000 units
				// of Rokon.getTime(). For example, a speed of 90 over 500 units adds about 45
				// degrees. The long casts keep the products from overflowing int.
				int timeDiff = (int)(Rokon.getTime()-_lUpdate) << 16;
				_FP_fangle+=(int)((( ((long)timeDiff*(long)_FP_irotspeed)>>16)*(long)_FP_oneonethousand)>>16);
				// % 360 wraps the angle but keeps negative angles negative.
				setRotation((((_FP_fangle / 65536.0f) % 360)));
				_lUpdate = Rokon.getTime();
			}
			super.updateMovement();
		}
	}

	/**
	 * Resets the angle to 0 and restarts the clock, so the next update measures elapsed time from
	 * here.
	 */
	public void SetRotation(int rotspeed)
	{
		_FP_irotspeed=FP.fromInt(rotspeed);
		_FP_fangle=0;
		_lUpdate = Rokon.getTime();
	}
	
	public boolean Launch(float ox, float oy, float dx, float dy, int speed, int owner)
	{
		SetRotation(0);
		this.owner = owner;
		bulletspeed = speed;
		MoveTo(ox,oy,dx,dy,speed,speed,0.0f);
		// Adds the sprite on every launch, and Kill removes it. This pairing lets pooled slots be
		// reused.
		Rokon.getRokon().addSprite(this,layer);
		isalive = true;
		return true;
	}
	
	public boolean Launch(float ox, float oy, float dx, float dy, int speed, int owner, int dam)
	{
		Launch(ox,oy,dx,dy,speed,owner);
		damage = dam;
		return true;
	}
	
	public void SetDamage(int dam)
	{
		damage = dam;
	}
	
	public boolean isAlive()
	{
		return isalive;
	}
	
	public void Kill()
	{
		isalive = false;
		Rokon.getRokon().removeSprite(this,layer);
	}
	
	public void Destroyed()
	{
		Kill();
		dExplosion.Deploy((int)getX(),(int)getY(),ExplosionDaemon.EXPLOSION_TYPE_SIMPLE,
		1.0f,1.0f,1.0f,1.0f);
		SoundDaemon.play(SoundDaemon.SOUND_SMALLHIT);
	}
}
