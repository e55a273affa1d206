/*
 * Keeps a fixed pool of 20 smoke emitters that trail missile bullets. Deploy claims the first idle
 * emitter, links it to an actor and adds it to engine layer 4. Update, called each frame, moves
 * each live emitter to its actor's position, offset by half the actor's size. StartRemoval stops
 * spawning and starts a timer so the existing smoke can fade. After the timer, Update marks the
 * emitter idle and removes it from the engine, which frees it for Deploy.
 */
package com.tordezo.blastosis.Bullets;

import com.tordezo.blastosis.Modifiers.TransformFadeParticle;
import com.telrora.Rokon.Actor;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.ParticleModifiers.ExpireParticle;
import com.telrora.Rokon.ParticleModifiers.ParticleDimensions;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;
import com.telrora.Rokon.VuEmitter;

public class MBEmitterDaemon 
{
	static final int 				MAX_EMITTERS 	 = 20;
	/**
	 * Grace period, in Rokon.getTime() units, between StartRemoval and the emitter being taken out
	 * of the engine.
	 */
	static final int  			EMITTER_DEATH_TIME = 1500;
	/**
	 * The three particle modifiers are shared by every emitter in the pool.
	 */
	static ParticleDimensions	_pd = new ParticleDimensions(26, 26,30,30);
	static ExpireParticle		_ep = new ExpireParticle(1000,1250);
	static TransformFadeParticle _tfp = new TransformFadeParticle(0.8f,0.0f,-0.6f,1.0f,1.0f,-0.6f,5.0f);
	
	// the smoke emitters themselves
	VuEmitter[]		emitter;
	/**
	 * Parallel arrays indexed like emitter: deathflag marks an emitter that is winding down, and
	 * deathtime records when that began.
	 */
	boolean[]		deathflag;
	long[]			deathtime;
	
	public MBEmitterDaemon(Texture text)
	{
		emitter  = new VuEmitter[MAX_EMITTERS];
		deathflag = new boolean[MAX_EMITTERS];
		deathtime = new long[MAX_EMITTERS];
		for (int i=0;i<MAX_EMITTERS;i++)
		{
			emitter[i] = new VuEmitter(0.0f,0.0f,10.0f,12.0f,text);
			emitter[i].addParticleModifier(_pd);
			emitter[i].addParticleModifier(_ep);
			emitter[i].addParticleModifier(_tfp);
			deathflag[i] = false;
		}
	}
	
	public void Update()
	{
		for (int i=0;i<MAX_EMITTERS;i++)
		{
			if (emitter[i].isalive)
			{
				if (deathflag[i])
				{
					// scheduled to die, pass the time
					if (Rokon.getTime()-deathtime[i]>EMITTER_DEATH_TIME)
					{
						deathflag[i] = false;
						emitter[i].isalive = false;
						emitter[i].RemoveAllSpawns();
						// Uses layer 4, the same layer Deploy adds to.
						Rokon.getRokon().removeEmitter(emitter[i], 4);
					}
				}
				else
				{
					// keep tracking with the bullet
					emitter[i].setXY(emitter[i].link.getX()-emitter[i].link.getWidth()/2 ,
						   				  emitter[i].link.getY()-emitter[i].link.getHeight()/2 );
				}
			}
		}
	}
	
	/**
	 * Returns the claimed slot, or -1 when all 20 are busy. Callers pass that index back to
	 * StartRemoval and SetEmitterXY, which print a debug message for negative values.
	 */
	public int Deploy(Actor link, Texture text)
	{
		for (int i=0;i<MAX_EMITTERS;i++)
		{
			if (!emitter[i].isalive)
			{
				emitter[i].isalive = true;
				emitter[i].SetTexture(text);
				emitter[i].startSpawning();
				emitter[i].link = link;
				Rokon.getRokon().addEmitter(emitter[i], 4);
				return i;
			}
		}
		Debug.print("MBEmitterDaemon:Deploy - NO MORE EMITTERS AVAIL!");
		return -1;
	}
	
	public void StartRemoval(int index)
	{
		if (index>=0 && index <= MAX_EMITTERS)
		{
			emitter[index].stopSpawning();
			deathflag[index] = true;
			deathtime[index] = Rokon.getTime();
		}
		else
		{
			Debug.print("MBEmitterDaemon:StartRemoval - invalid index of "+index);
		}
	}
	
	public void SetEmitterXY(int index, float x, float y)
	{
		if (index>=0 && index <= MAX_EMITTERS)
		{
			emitter[index].setXY(x,y);
		}
		else
		{
			Debug.print("MBEmitterDaemon:SetEmitterXY - invalid index of "+index);
		}
	}
	
	// Immediate... no deathtime!
	public void KillAll()
	{
		// Stops spawning and kills every particle at once. It leaves isalive, deathflag and engine
		// registration as they were.
		for (int i=0;i<MAX_EMITTERS;i++)
		{
			emitter[i].stopSpawning();
			for (int j=0;j<VuEmitter.MAX_PARTICLES;j++)
			{
				emitter[i].particleArr[j].kill();
			}
		}
	}
}
