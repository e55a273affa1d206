package com.telrora.Rokon;

import android.graphics.Typeface;

/**
 * A typeface from the app's assets; it takes a place in an atlas like a texture.
 */
public class Font extends Texture
{
	final Typeface typeface;

	public Font(String assetPath)
	{
		// Size 0 by 0: a font has no image to measure.
		super(assetPath, 0, 0);
		typeface = Typeface.createFromAsset(Rokon.getRokon().activity.getAssets(), assetPath);
	}
}
