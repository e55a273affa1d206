package com.tordezo.math;

/**
 * Sine and cosine of every whole degree from 0 to 360 inclusive, filled when the class loads.
 */
public class SinCosTable
{
	public static float[] sin = new float[361];
	public static float[] cos = new float[361];

	static
	{
		// 361 entries make index 360 valid; a negative or larger degree throws
		// ArrayIndexOutOfBoundsException, so callers wrap first.
		for (int i = 0; i <= 360; i++)
		{
			sin[i] = (float)Math.sin(Math.toRadians(i));
			cos[i] = (float)Math.cos(Math.toRadians(i));
		}
	}
}
