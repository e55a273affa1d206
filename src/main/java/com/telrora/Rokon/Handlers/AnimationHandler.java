package com.telrora.Rokon.Handlers;

import com.telrora.Rokon.Sprite;

/**
 * Told when an animation with a set number of loops has played them all.
 */
public interface AnimationHandler
{
	/**
	 * Called after the animation has stopped and, if asked, gone back to its start tile.
	 */
	void finished(Sprite sprite);
}
