package com.telrora.Rokon.SpriteModifiers;

import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Sprite;
import com.telrora.Rokon.SpriteModifier;

/**
 * Swings the sprite's scale smoothly from the smaller to the larger figure and back, once every
 * period.
 */
public class Resonate extends SpriteModifier
{
	private final int periodMs;
	private final float minScale;
	private final float maxScale;
	private long start = -1;

	public Resonate(int periodMs, float minScale, float maxScale)
	{
		this.periodMs = periodMs;
		this.minScale = minScale;
		this.maxScale = maxScale;
	}

	@Override
	public void onUpdate(Sprite sprite)
	{
		// Starts on its first update, not when it is made, so the swing begins at the smaller
		// scale.
		if (start < 0)
			start = Rokon.time;
		double phase = 2 * Math.PI * (Rokon.time - start) / periodMs;
		// (1 - cos)/2 runs from 0 to 1 and back to 0. A quarter period in, the scale is halfway
		// between the two.
		float scale = minScale + (maxScale - minScale) * (float)(1 - Math.cos(phase)) / 2;
		sprite.setScale(scale, scale);
	}
}
