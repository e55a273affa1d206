package com.telrora.Rokon.Handlers;

import com.telrora.Rokon.Sprite;

/**
 * Told when a sprite (the source, which holds this handler) overlaps one of its collision sprites.
 */
public class CollisionHandler
{
	/**
	 * Does nothing by default. It is called on every unpaused frame for each target that overlaps.
	 */
	public void collision(Sprite source, Sprite target)
	{
	}
}
