/*
 * Doubles a simple explosion's size and re-centres it on the deploy point.
 */
package com.tordezo.blastosis.Explosions;

import com.telrora.Rokon.Texture;

public class BiggerSimpleExplosion extends SimpleExplosion { 

	public BiggerSimpleExplosion(Texture text, int start, int stop, int spd) 
	{
		super(text, start, stop, spd); 
		
		sprite.setScale(2f,2f); 
		// The offset is minus half the scaled size, so a 32-wide frame gets -32.
		sprite.setOffset(-(sprite.getWidth() * sprite.getScaleX()) / 2f,-(sprite.getHeight() * sprite.getScaleY()) / 2f); 
	} 
}
