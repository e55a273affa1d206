/*
 * Turns the sprite by elapsed engine time, so the turn rate does not depend on frame rate.
 */
package com.telrora.Rokon.SpriteModifiers;

import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Sprite;
import com.telrora.Rokon.SpriteModifier;

/**
 * Turns the sprite steadily, by the given degrees every millisecond.
 */
public class Spin extends SpriteModifier
{
	private final float degreesPerMs;
	private long lastUpdate = -1;

	public Spin(float degreesPerMs)
	{
		this.degreesPerMs = degreesPerMs;
	}

	@Override
	public void onUpdate(Sprite sprite)
	{
		// The first call only records the time; after that, 0.36 degrees per ms over 16 ms adds
		// 5.76 degrees.
		if (lastUpdate >= 0)
			sprite.setRotation((sprite.getRotation() + degreesPerMs * (Rokon.time - lastUpdate)) % 360);
		lastUpdate = Rokon.time;
	}
}
