/*
 * Simple explosion drawn at double scale.
 */
package com.tordezo.blastosis.Explosions;

import com.telrora.Rokon.Texture;

public class GiganticExplosion extends SimpleExplosion {
	public GiganticExplosion(Texture text, int start, int stop, int spd)
	{
		super(text, start, stop, spd);
		//make gigantic explosions actually gigantic
		sprite.setScale(2f,2f);
		// The offset is minus the full unscaled size, so a 64-wide frame gets -64.
		sprite.setOffset(-sprite.getWidth()/2*2,-sprite.getHeight()/2*2);
	}
}
