package com.tordezo.math;

/**
 * Headings in screen coordinates: 0 degrees points along +x (right) and 90 along +y (down).
 */
public class Rotator
{
	/**
	 * The heading in degrees, from -180 to 180, of the line from (x1,y1) to (x2,y2).
	 */
	public static float calcAngleDegree2D(int x1, int y1, int x2, int y2)
	{
		// From (0,0) to (0,10) gives 90, pointing down; equal points give 0, since atan2(0, 0) is
		// 0.
		return (float)Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
	}
}
