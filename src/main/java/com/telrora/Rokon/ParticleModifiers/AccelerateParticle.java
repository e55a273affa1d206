package com.telrora.Rokon.ParticleModifiers;

import com.telrora.Rokon.Particle;
import com.telrora.Rokon.ParticleModifier;

/**
 * Sets each new particle moving, in px per second, at a speed picked within the ranges.
 */
public class AccelerateParticle extends ParticleModifier
{
	private final float minX, maxX, minY, maxY;

	public AccelerateParticle(float minX, float maxX, float minY, float maxY)
	{
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	@Override
	public void onCreate(Particle particle)
	{
		particle.setVelocity(ParticleDimensions.pick(minX, maxX), ParticleDimensions.pick(minY, maxY));
	}
}
