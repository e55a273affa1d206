package com.tordezo.math;

/**
 * A point in 2D; paths are lists of these.
 */
public class Point2
{
	public float x;
	public float y;

	/**
	 * Fields stay public and writable, so every holder of this Point2 sees later changes.
	 */
	public Point2(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
}
