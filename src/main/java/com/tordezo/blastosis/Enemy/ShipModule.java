/*
 * Stationary ship part with a smoke emitter. Destroyed attaches the emitter to SMOKE_LAYER and
 * starts it, and Remove stops and detaches it, so Remove belongs after Destroyed.
 */
package com.tordezo.blastosis.Enemy;

import com.tordezo.blastosis.Explosions.ExplosionDaemon;
import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.Modifiers.TransformFadeParticle;
import com.telrora.Rokon.Actor;
import com.telrora.Rokon.ParticleModifiers.ExpireParticle;
import com.telrora.Rokon.ParticleModifiers.ParticleDimensions;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;
import com.telrora.Rokon.VuEmitter;

public class ShipModule extends Actor
{
	public int hitpoints;	
	public int explosiontype;
	public int damage;
	
	public ExplosionDaemon dExplosion;
	public VuEmitter emitter;
	
	public static final int MODULE_LAYER=9;	
	public static final int SMOKE_LAYER=10;
	
	/**
	 * Leaves emitter null, so Destroyed and Remove throw NullPointerException for modules built
	 * this way.
	 */
	@Deprecated
	public ShipModule(float x, float y, float w, float h, Texture texture)
	{
		super(x, y, w, h, texture);
		dExplosion=Game.dExplosion;
	
	}
	
	public ShipModule(float x, float y,Texture texture,Texture smoketex,int etype)
	{
		super(x, y, texture);
		// The smoke modifiers are fixed here; only the texture varies per module.
		emitter=new VuEmitter(0,0,4,6,smoketex);
		emitter.addParticleModifier(new ParticleDimensions(35,35,35,35));
		emitter.addParticleModifier(new ExpireParticle(1000,1250));
		emitter.addParticleModifier(new TransformFadeParticle(0.8f,0f,-0.6f,1.0f,0.0f,-0.6f,5));
		dExplosion=Game.dExplosion;
		explosiontype=etype;
	
	}	
	
	public void Deploy()
	{
		
	}
	
	public void Destroyed()
	{
		// Remove must use the same layer to detach the emitter.
		Rokon.getRokon().addEmitter(emitter,SMOKE_LAYER);
		emitter.startSpawning();
	}
	public void Remove()
	{
		emitter.stopSpawning();
		Rokon.getRokon().removeEmitter(emitter,SMOKE_LAYER);
	}
	
	/**
	 * Overridden with no body, so Actor movement never runs for a module.
	 */
	@Override
	public void updateMovement()
	{
		
	}	
}
