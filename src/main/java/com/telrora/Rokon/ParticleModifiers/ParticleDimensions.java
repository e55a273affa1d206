/*
 * Sizes each new particle once, at creation, drawing width and height from the given ranges; pick
 * is shared by the other modifiers.
 */
package com.telrora.Rokon.ParticleModifiers;

import com.telrora.Rokon.Particle;
import com.telrora.Rokon.ParticleModifier;

/**
 * Gives each new particle a width and a height picked within the ranges.
 */
public class ParticleDimensions extends ParticleModifier
{
	private final float minWidth, maxWidth, minHeight, maxHeight;

	public ParticleDimensions(float minWidth, float maxWidth, float minHeight, float maxHeight)
	{
		this.minWidth = minWidth;
		this.maxWidth = maxWidth;
		this.minHeight = minHeight;
		this.maxHeight = maxHeight;
	}

	@Override
	public void onCreate(Particle particle)
	{
		particle.setSize(pick(minWidth, maxWidth), pick(minHeight, maxHeight));
	}

	/**
	 * Uniform in [min, max): min 2 and max 6 with a random draw of 0.5 give 4. If min exceeds max,
	 * it counts down from min.
	 */
	static float pick(float min, float max)
	{
		return min + (float)Math.random() * (max - min);
	}
}
