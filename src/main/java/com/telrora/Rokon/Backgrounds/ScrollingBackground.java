package com.telrora.Rokon.Backgrounds;

import com.telrora.Rokon.Background;
import com.telrora.Rokon.Texture;

/**
 * What a device's renderer would draw: a texture that fills the screen, shifted by the scroll,
 * tinted and faded by its colour. Held here for the game's calls; the renderer stand-in draws none
 * of it, as drawFrame draws nothing.
 */
public class ScrollingBackground extends Background
{
	/**
	 * Kept as given; the scroll and the colour below change, the texture never does.
	 */
	final Texture texture;
	float scrollX, scrollY;
	/**
	 * Every channel starts at 1, so the background is opaque and untinted until setRGBA is called.
	 */
	float red = 1, green = 1, blue = 1, alpha = 1;

	public ScrollingBackground(Texture texture)
	{
		this.texture = texture;
	}

	public void setScroll(float x, float y)
	{
		scrollX = x;
		scrollY = y;
	}

	public void setRGBA(float red, float green, float blue, float alpha)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
