package com.tordezo.blastosis.GameHelpers;

// This class holds info relating to screen sizes so that things can automatically scale
// themselves to the resolution of the device they are running on
public class ScreenMetrics
{
	// measured in pixels
	public static int SCREENXSIZE = 480;
	/**
	 * Defaults hold until Setup is called with the device size.
	 */
	public static int SCREENYSIZE = 854;
	
	public static float SCREENXSCALEMOD = 1.0f;
	
	public static float SCREENYSCALEMOD = 1.0f;
	
	/**
	 * Only the sizes are set; the scale modifiers stay as they are.
	 */
	public static void Setup(int width, int height)
	{
		ScreenMetrics.SCREENXSIZE = width;
		ScreenMetrics.SCREENYSIZE = height;
	}
}
