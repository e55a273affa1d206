package com.telrora.Rokon;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image from the app's assets, whole or cut into equal tiles, and its place in an atlas.
 */
public class Texture
{
	final String path;
	private final int width;
	private final int height;
	private int tileColumns = 1;
	private int tileRows = 1;
	int atlasX, atlasY;

	/**
	 * Reads the image's width and height from the asset.
	 */
	public Texture(String assetPath)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the bounds; no pixels are decoded or kept.
		options.inJustDecodeBounds = true;
		try (InputStream in = Rokon.getRokon().activity.getAssets().open(assetPath))
		{
			BitmapFactory.decodeStream(in, null, options);
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("no texture asset " + assetPath, e);
		}
		path = assetPath;
		width = options.outWidth;
		// If the asset cannot be decoded as an image, BitmapFactory leaves both values at -1.
		height = options.outHeight;
	}

	Texture(String assetPath, int width, int height)
	{
		path = assetPath;
		this.width = width;
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	/**
	 * Changes the sprite size only for sprites built from this texture afterwards.
	 */
	public void setTileCount(int columns, int rows)
	{
		tileColumns = columns;
		tileRows = rows;
	}

	public int getTileColumnCount()
	{
		return tileColumns;
	}

	public int getTileRowCount()
	{
		return tileRows;
	}
}
