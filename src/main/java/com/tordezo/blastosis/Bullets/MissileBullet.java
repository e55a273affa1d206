/*
 * Pooled enemy bullet that carries a smoke trail from BulletDaemon's shared emitter pool. Launch
 * starts the bullet as a SimpleBullet, then claims an emitter linked to it and stores the slot.
 * Kill removes the sprite and hands that slot back for a delayed fade-out. Destroyed also reaches
 * Kill, so every exit through either method releases the trail.
 */
package com.tordezo.blastosis.Bullets;

import com.tordezo.blastosis.Modifiers.TransformFadeParticle;
import com.telrora.Rokon.ParticleModifiers.ExpireParticle;
import com.telrora.Rokon.ParticleModifiers.ParticleDimensions;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;

public class MissileBullet extends SimpleBullet 
{

	static ParticleDimensions _pd = new ParticleDimensions(26, 26,30,30);
	static ExpireParticle _ep = new ExpireParticle(1000,1250);
	static TransformFadeParticle _tfp = new TransformFadeParticle(0.8f,0.0f,-0.6f,1.0f,1.0f,-0.6f,5.0f);

	int emitterindex;
	
	public MissileBullet(float x, float y, Texture texture, Texture etexture,
			int lay)
	{
		super(x, y, texture, lay);		
		
		// Stays -1 until Launch claims an emitter, and also stays -1 if the pool was full.
		emitterindex = -1;
	}

	@Override
	public void onLoad()
	{
	}

	@Override
	public void onLoadComplete() 
	{
	}
	
	@Override
	public void updateMovement()
	{
		if (!Rokon.getRokon().isPaused() && isalive)
		{
			super.updateMovement();
		}
	}
	
	@Override
	public void Kill()
	{
		isalive = false;
		Rokon.getRokon().removeSprite(this, layer);
		BulletDaemon.dEmitter.StartRemoval(emitterindex);
	}
	
	public boolean Launch(float ox, float oy, float dx, float dy, int speed, int owner, int dam, Texture etexture)
	{
		super.Launch(ox,oy,dx,dy,speed,owner,dam);
		// Attach a smoke emitter to the bullet
		emitterindex = BulletDaemon.dEmitter.Deploy(this,etexture);
		// Places the new emitter at once, using the same half-size offset that Update applies each
		// frame.
		BulletDaemon.dEmitter.SetEmitterXY(emitterindex,getX()-getWidth()/2,getY()-getHeight()/2);
		return true;
	}
	
	public void Destroyed()
	{
		// The base Destroyed spawns the explosion and sound and calls Kill, which runs this
		// class's override.
		super.Destroyed();
		Kill();
	}
}
