package com.telrora.Rokon;

/**
 * A line of text in a font, at a position and size, in a colour.
 */
public class Text
{
	String text;
	final Font font;
	float x, y;
	/**
	 * Font and size are fixed at construction; only the text, position and colour change.
	 */
	final float size;
	float red = 1, green = 1, blue = 1, alpha = 1;

	public Text(String text, Font font, float x, float y, float size)
	{
		this.text = text;
		this.font = font;
		this.x = x;
		this.y = y;
		this.size = size;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void setXY(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public void setColor(float red, float green, float blue, float alpha)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
