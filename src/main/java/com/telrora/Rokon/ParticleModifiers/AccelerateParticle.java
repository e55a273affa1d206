package com.telrora.Rokon.ParticleModifiers;

import com.telrora.Rokon.Particle;
import com.telrora.Rokon.ParticleModifier;

/**
 * Gives each new particle an acceleration, in px/s², picked within the ranges; it starts at rest.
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
		// Each axis is picked on its own. With min equal to max the acceleration is fixed.
		particle.setAcceleration(ParticleDimensions.pick(minX, maxX), ParticleDimensions.pick(minY, maxY));
	}
}
