package com.telrora.Rokon;

import java.util.ArrayList;

/**
 * While spawning, makes particles at a random point of its box, at a rate (per second) picked
 * anew between the two figures for each particle. Added to a layer, it is updated on every
 * unpaused frame: its modifiers shape the new particles and the live ones, which start at rest
 * and move by their own velocity, changed by their acceleration.
 */
public class Emitter
{
	/**
	 * The pool size is fixed when each emitter is built. While every particle is alive, a spawn
	 * makes nothing.
	 */
	public static int MAX_PARTICLES = 40;
	public Particle[] particleArr = new Particle[MAX_PARTICLES];

	private float x, y, width, height;
	private final float minRate, maxRate;
	private Texture texture;
	private final ArrayList<ParticleModifier> modifiers = new ArrayList<ParticleModifier>();
	private boolean spawning;
	private long nextSpawn;
	private long lastUpdate;

	public Emitter(float x, float y, float minRate, float maxRate, Texture texture)
	{
		this.x = x;
		this.y = y;
		this.minRate = minRate;
		this.maxRate = maxRate;
		this.texture = texture;
		for (int i = 0; i < MAX_PARTICLES; i++)
			particleArr[i] = new Particle();
	}

	public void setXY(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void setWidth(float width)
	{
		this.width = width;
	}

	public void setHeight(float height)
	{
		this.height = height;
	}

	void setTexture(Texture texture)
	{
		this.texture = texture;
	}

	public void addParticleModifier(ParticleModifier modifier)
	{
		modifiers.add(modifier);
	}

	public void startSpawning()
	{
		spawning = true;
		// The next update spawns one particle at once, then spaces the rest by the picked rate.
		nextSpawn = Rokon.time;
	}

	public void stopSpawning()
	{
		spawning = false;
	}

	public boolean isSpawning()
	{
		return spawning;
	}

	void update()
	{
		// The first update has no earlier time, so particles do not move on it. A 16 ms frame
		// gives 0.016 s.
		float seconds = lastUpdate == 0 ? 0 : (Rokon.time - lastUpdate) / 1000f;
		lastUpdate = Rokon.time;
		for (Particle particle : particleArr)
		{
			if (!particle.alive)
				continue;
			// Velocity changes before position. From rest at 100 px/s², one 0.016 s step gives 1.6
			// px/s and a move of about 0.026 px.
			particle.velocityX += particle.accelerationX * seconds;
			particle.velocityY += particle.accelerationY * seconds;
			particle.x += particle.velocityX * seconds;
			particle.y += particle.velocityY * seconds;
			for (ParticleModifier modifier : modifiers)
				modifier.onUpdate(particle);
		}
		// Catches up by spawning several particles when frames fall behind. A rate of 20 per
		// second puts the next spawn 50 ms later.
		while (spawning && Rokon.time >= nextSpawn)
		{
			spawn();
			float rate = minRate + (float)Math.random() * (maxRate - minRate);
			// Advances from the last planned spawn, not from now, so the average rate holds over
			// uneven frames.
			nextSpawn += (long)(1000 / rate);
		}
	}

	/**
	 * Reuses the first dead particle. Position, motion, scale, rotation and colour are reset
	 * before the modifiers run, and size is not. With no dead particle the spawn is dropped.
	 */
	private void spawn()
	{
		for (Particle particle : particleArr)
		{
			if (!particle.alive)
			{
				particle.alive = true;
				particle.x = x + (float)Math.random() * width;
				particle.y = y + (float)Math.random() * height;
				particle.setVelocity(0, 0);
				particle.setAcceleration(0, 0);
				particle.setScale(1, 1);
				particle.setRotation(0);
				particle.alpha = particle.red = particle.green = particle.blue = 1;
				for (ParticleModifier modifier : modifiers)
					modifier.onCreate(particle);
				// One particle per call; update calls again for each spawn that is due.
				return;
			}
		}
	}
}
