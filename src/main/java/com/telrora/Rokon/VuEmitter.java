package com.telrora.Rokon;

/**
 * The pooled emitter: it knows whether it is in use and which actor it follows.
 */
public class VuEmitter extends Emitter
{
	public boolean isalive;
	public Actor link;

	public VuEmitter(float x, float y, float minRate, float maxRate, Texture texture)
	{
		super(x, y, minRate, maxRate, texture);
	}

	public void SetTexture(Texture texture)
	{
		setTexture(texture);
	}

	/**
	 * Kills every live particle at once.
	 */
	public void RemoveAllSpawns()
	{
		// Calls kill on every slot, dead ones included, so no alive check is needed first.
		for (Particle particle : particleArr)
			particle.kill();
	}
}
