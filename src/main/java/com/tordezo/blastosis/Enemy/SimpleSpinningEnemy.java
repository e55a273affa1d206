/*
 * Enemy that spins its sprite at a fixed rate while still following the base movement; the angle
 * restarts at zero on each deploy.
 */
package com.tordezo.blastosis.Enemy;

import com.tordezo.blastosis.Bullets.Bullet;
import com.tordezo.math.Path;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;

public class SimpleSpinningEnemy extends SimpleEnemy
{
	private float _fangle = 0f;
	private int _irotationspeed = 0;
	
	public SimpleSpinningEnemy(float x, float y,Texture text, int etype, Bullet [] bul, int rotspd, int lay)
	{
		super(x,y,text,etype,bul,lay);
		_irotationspeed = rotspd;
	}
	
	//override the updateMovement function to spin the enemy as well
	@Override
	public void updateMovement()
	{
		if(Rokon.getRokon().isPaused() == true)  return;
		
		long timediff = Rokon.getTime() - _lUpdate;
		// Elapsed ms since _lUpdate, in seconds, times the speed: 500 ms at 90 adds 45 degrees.
		_fangle += (timediff/1000.0f)*(_irotationspeed);
		
		// Only the value passed on is wrapped, and it stays negative for negative speeds.
		setRotation(_fangle%360);
		
		super.updateMovement();
	}
	
	@Override
	public boolean Deploy(int speed, int hp,int dam, Path p)
	{
		_fangle = 0.0f;
		
		return super.Deploy(speed,  hp, dam,  p);
	}
}
