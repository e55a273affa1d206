package com.telrora.Rokon.ParticleModifiers;

import com.telrora.Rokon.Particle;
import com.telrora.Rokon.ParticleModifier;
import com.telrora.Rokon.Rokon;

/**
 * Gives each new particle a life, in ms, picked within the range, and kills it at its end.
 */
public class ExpireParticle extends ParticleModifier
{
	private final int minMs, maxMs;

	public ExpireParticle(int minMs, int maxMs)
	{
		this.minMs = minMs;
		this.maxMs = maxMs;
	}

	@Override
	public void onCreate(Particle particle)
	{
		// A life picked from 500 to 1000 ms, for a particle spawned at 10000, expires between
		// 10500 and 11000. The cast drops any fraction.
		particle.setExpiry(Rokon.time + (long)ParticleDimensions.pick(minMs, maxMs));
	}

	@Override
	public void onUpdate(Particle particle)
	{
		// Checked after the particle has moved, so it also moves on its last frame.
		if (Rokon.time >= particle.getExpiry())
			particle.kill();
	}
}
