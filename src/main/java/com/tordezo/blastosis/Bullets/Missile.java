/*
 * Actor that flies in a straight line to a target point with a trailing particle emitter.
 * setEmitter must be called before the first unpaused updateMovement, which moves the emitter each
 * frame. Launch places the missile, starts the move, turns it along its path and makes it visible.
 * Visibility drives the trail: showing the missile starts spawning and hiding it stops. The
 * missile hides itself once its move is no longer in progress.
 */
package com.tordezo.blastosis.Bullets;

import com.tordezo.blastosis.Modifiers.FadeParticle;
import com.tordezo.math.Rotator;
import com.telrora.Rokon.Actor;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.Emitter;
import com.telrora.Rokon.ParticleModifiers.ExpireParticle;
import com.telrora.Rokon.ParticleModifiers.ParticleDimensions;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;

public class Missile extends Actor 
{

	public boolean alive;
	public Emitter emitter = null;
	
	private Rotator rotator = new Rotator();
	
	private static int ANGLE_CORRECTION = 180;
	
	public Missile(float x, float y, Texture text) 
	{
		super(x, y, text);
		
	}
	
	public void setEmitter(Texture emittertext)
	{
		emitter = new Emitter(0.0f,0.0f,6.0f,10.0f,emittertext);
		emitter.addParticleModifier(new ParticleDimensions(getWidth(),getWidth(),getHeight(),getHeight()));
		emitter.addParticleModifier(new ExpireParticle(500,500));
		emitter.addParticleModifier(new FadeParticle(0.8f,0.0f,-1.5f));
	}

	public void onLoadComplete() 
	{
		Debug.print("MISSILE starting onLoadComplete");
		if (null != emitter) 
		{
			emitter.stopSpawning();
		}
		Debug.print("MISSILE ending onLoadComplete");
	}

	public void updateMovement() 
	{
		
		if (!Rokon.getRokon().isPaused()) 
		{
			super.updateMovement();

			emitter.setXY(this.getX(), this.getY());
			
			// Hiding through the overridden setVisible also stops the trail.
			if (!movingTo) 
			{
				setVisible(false);
			} 
		}
	}
	
	@Override
	public void setVisible(boolean visible) 
	{
		super.setVisible(visible);
		if ((visible == false) && null != emitter) 
		{
			emitter.stopSpawning();
		} 
		else 
			if ((visible == true) && null != emitter) 
			{
				emitter.startSpawning();			
			}
	}

	/**
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param startspeed - constant speed of the missile
	 */
	public void Launch(float x1, float y1, float x2, float y2, float startspeed) 
	{
		// Constant speed: start and terminal speed are equal and acceleration is zero.
		Launch(x1, y1, x2, y2, startspeed, startspeed, 0.0f);
	}
	
	public void Launch(float x1, float y1, float x2, float y2, 
						float startspeed, float termspeed, float accel) 
	{
		setXY(x1, y1);
		MoveTo(x2, y2, startspeed, termspeed, accel);
		// The 180-degree correction is added to the angle from the path's int-truncated
		// coordinates.
		setRotation(Rotator.calcAngleDegree2D((int)x1,(int)y1,(int)x2,(int)y2) + ANGLE_CORRECTION);
		setVisible(true);
	}
	
}
