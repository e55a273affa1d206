/*
 * Simple bullet that spins at a rate fixed at construction. Each Launch overload reapplies that
 * rate after the base Launch, which resets spin to zero.
 */
package com.tordezo.blastosis.Bullets;

import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;

public class SimpleSpinningBullet extends SimpleBullet 
{
	/**
	 * These fields hide the base fields of the same names. The spin itself runs on the base fields
	 * set by SetRotation.
	 */
	long	_lUpdate;
	int		_irotspeed;
	float	_fangle;

	public SimpleSpinningBullet(float x, float y, Texture texture, 
								int lay, int rotspeed) 
	{
		super(x, y, texture, lay);
		_irotspeed=rotspeed;
		_fangle=0;
	}

	@Override
	public void updateMovement()
	{
		if (!Rokon.getRokon().isPaused())
		{
			super.updateMovement();
		}
	}
	
	public boolean Launch(float ox, float oy, float dx, float dy, int speed, int owner)
	{
		super.Launch(ox,oy,dx,dy,speed,owner);
		SetRotation(_irotspeed);
		return true;
	}
	
	public boolean Launch(float ox, float oy, float dx, float dy, int speed, int owner, int dam)
	{
		Launch(ox,oy,dx,dy,speed,owner);
		SetDamage(dam);
		SetRotation(_irotspeed);
		return true;
	}
}
