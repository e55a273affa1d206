/*
 * Base actor for projectiles: it holds the alive flag and damage, freezes movement while the
 * engine is paused, and offers no-op launch, destroy and kill hooks for subclasses to override.
 */
package com.tordezo.blastosis.Bullets;

import com.telrora.Rokon.Actor;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;

public class Bullet extends Actor 
{
	public boolean 	isalive;
	public int		damage;
	
	public Bullet(float x, float y, Texture texture) 
	{
		super(x, y, texture);
	   
	}

	public void onLoad() {
	}

	public void onLoadComplete() {
	}
	
	@Override
	public void updateMovement()
	{
		if (!Rokon.getRokon().isPaused())
		{
			super.updateMovement();
		}
	}
	
	public boolean Launch(float ox, float oy, float dx, float dy, int speed, int owner) { return true; } 
	public void 	Destroyed() {}
	public void 	Kill() {}
	
}
