/*
 * Keeps a fixed pool of damage effects, each pairing a sprite with a particle emitter, that follow
 * a linked Actor while deployed. Deploy claims the first free slot, attaches both parts to the
 * Rokon layer, and returns the slot index, which the caller later passes to StartRemoval.
 * StartRemoval removes the sprite and stops spawning at once, but the slot stays busy so particles
 * already spawned can play out. Update must be called every frame: it moves live effects onto
 * their links and calls Kill once the grace period has passed, which frees the slot.
 */
package com.tordezo.blastosis.SFX;

import com.tordezo.blastosis.Modifiers.TransformFadeParticle;
import com.telrora.Rokon.Actor;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.ParticleModifiers.AccelerateParticle;
import com.telrora.Rokon.ParticleModifiers.ExpireParticle;
import com.telrora.Rokon.ParticleModifiers.ParticleDimensions;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;
import com.telrora.Rokon.VuEmitter;

public class DamageDecal
{
	/**
	 * These modifiers are static, so every emitter in every instance holds the same objects, and
	 * changing one changes them all.
	 */
	static ParticleDimensions _pd = new ParticleDimensions(28.0f,28.0f,32.0f,32.0f);
	static ExpireParticle _ep = new ExpireParticle (1000,1250);
	static TransformFadeParticle _tfp = new TransformFadeParticle(0.6f,0.0f,-0.6f,1,0.6f,-0.5f,5.0f);
	static AccelerateParticle _ap = new AccelerateParticle(-20.0f,20.0f,-30.0f,-80.0f);
	
	/**
	 * Grace period between StartRemoval and Kill, measured in the same units as Rokon.getTime
	 * differences.
	 */
	static final int EMITTER_DEATH_TIME=1500;
	
	public static final int MAX_DECALS = 20;
	
	/**
	 * Parallel arrays indexed by slot number, and every slot's sprite and emitter are created once
	 * in the constructor and reused.
	 */
	Actor[] _sprdecal = new Actor[MAX_DECALS];
	VuEmitter[] _emitterdecal= new VuEmitter[MAX_DECALS];
	Actor[] _link = new Actor[MAX_DECALS];
	boolean[] _isalive = new boolean[MAX_DECALS];
	boolean[] _deathflag= new boolean[MAX_DECALS];
	long[] _deathtime = new long[MAX_DECALS];
	
	int[] _xoffset = new int[MAX_DECALS];
	int[] _yoffset = new int[MAX_DECALS];
	int _layer;
	
	public DamageDecal(Texture sprtext,Texture emittertext,int layer)
	{
		
		for(int i =0;i<MAX_DECALS;i++)
		{
			_sprdecal[i]=new Actor(sprtext);
			_emitterdecal[i]=new VuEmitter(0,0,10f,12f,emittertext);
			_emitterdecal[i].addParticleModifier(_pd);
			_emitterdecal[i].addParticleModifier(_ap);
			_emitterdecal[i].addParticleModifier(_ep);
			_emitterdecal[i].addParticleModifier(_tfp);
			_isalive[i]=false;
			
		}
		
		_layer = layer;
		
		
	}
	
	public void Update()
	{
		for(int i =0;i<MAX_DECALS;i++)
		{
		   if(_isalive[i])
		   {
		      if(_deathflag[i])
		      {
		         // The comparison is strict, so with a removal time of 10000 the slot is still
		         // kept at 11500 and killed at 11501 or later.
		         if((Rokon.getTime()-_deathtime[i]>EMITTER_DEATH_TIME))
		         {
		        	 Kill(i);
		         }
		      }
		      else
		      {
		    	  // The emitter sits 16 left of and 20 above the linked actor, while the sprite
		    	  // sits exactly on it.
		    	  _emitterdecal[i].setXY(_emitterdecal[i].link.getX()-16.0f,_emitterdecal[i].link.getY()-20.0f);
		    	  _sprdecal[i].setXY(_link[i].getX(),_link[i].getY());
		      }
		   }
		}
	}
	
	public void SetSpriteScale(float x,float y)
	{
		for(int i =0;i<MAX_DECALS;i++)
		{
		  _sprdecal[i].setScale(x, y);
		  _sprdecal[i].setCenterPoint();
		}
	}
	
	public void Kill(int index)
	{
		// Clearing the death flag here lets a reused slot follow its new link in Update instead of
		// counting down again.
		_deathflag[index]=false;
        _isalive[index] = false;
        _emitterdecal[index].isalive = false;
        _emitterdecal[index].RemoveAllSpawns();
        Rokon.getRokon().removeEmitter(_emitterdecal[index], _layer);
	}
	
	public int Deploy(int type,Actor link,int xoffset,int yoffset)
	{

		for(int i =0;i<MAX_DECALS;i++)
		{	
		  // A slot that is still fading after StartRemoval counts as taken until Kill runs, so all
		  // 20 can be busy even when none is visible.
		  if(!_isalive[i])
		  {
		     _isalive[i]=true;
		     _emitterdecal[i].isalive=true;
		     _emitterdecal[i].startSpawning();
		     _emitterdecal[i].link = link;
		     
		     _link[i]=link;
		     
		     _emitterdecal[i].setXY((_emitterdecal[i].link.getX()-16.0f),_emitterdecal[i].link.getY()-20.0f);
		     _sprdecal[i].setXY(_link[i].getX(),_link[i].getY());
			  

		     _sprdecal[i].animateRandom(60.0f);
		     
		     Rokon.getRokon().addEmitter(_emitterdecal[i], _layer);
		     Rokon.getRokon().addSprite(_sprdecal[i], _layer);
		  
		     return i;
		  }
		}
		 
		 // When the pool is full the caller gets -1 and must not pass it on, because Kill indexes
		 // the arrays without a bounds check.
		 Debug.print("DamageDecal:Deploy - no more avail decals!");
		return -1;
		 
	}
	
	public void StartRemoval(int index)
	{
		if((index <0) || (index>=MAX_DECALS))
			Debug.print("DamageDecal:StartRemoval - invalid index of "+index);
		else
		{
		    Rokon.getRokon().removeSprite(_sprdecal[index], _layer);
		    _emitterdecal[index].stopSpawning();
		    this._deathflag[index]=true;
		    _deathtime[index]=Rokon.getTime();
		 
		}
	}
	
}
