package com.telrora.Rokon.Backgrounds;

import com.telrora.Rokon.Background;
import com.telrora.Rokon.Texture;

/**
 * A texture that fills the screen and is shifted by the scroll, tinted and faded by its colour.
 */
public class ScrollingBackground extends Background
{
	final Texture texture;
	float scrollX, scrollY;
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
