package com.telrora.Rokon;

/**
 * One large texture that holds several smaller ones, which a device's renderer would upload to GL
 * whole. Held here for the game's calls, as the places of its textures; the renderer stand-in
 * uploads none of it.
 */
public class TextureAtlas
{
	private final int width;
	private final int height;

	public TextureAtlas(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	/**
	 * Places the texture with its top left corner at the given fractions of the atlas size.
	 */
	public void finsert(Texture texture, float fx, float fy)
	{
		// In a 1024-wide atlas, 0.5 puts the corner at 512. The cast truncates toward zero.
		texture.atlasX = (int)(fx * width);
		texture.atlasY = (int)(fy * height);
	}
}
