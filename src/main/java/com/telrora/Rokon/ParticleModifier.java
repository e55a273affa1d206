package com.telrora.Rokon;

/**
 * Shapes the particles of an emitter: onCreate for each new particle, onUpdate on every frame of
 * its life. One modifier may serve many emitters, so it keeps its state in the particles.
 */
public class ParticleModifier
{
	/**
	 * Runs after the emitter has reset the particle, so values set here are kept.
	 */
	public void onCreate(Particle particle)
	{
	}

	public void onUpdate(Particle particle)
	{
	}
}
