package com.tordezo.math;

/**
 * A point in 3D; adding a vector moves it and gives a new point.
 */
public class Point3
{
	public float x;
	public float y;
	public float z;

	public Point3(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Point3 add(Vector3 v)
	{
		// This point stays unchanged; a null v throws NullPointerException.
		return new Point3(x + v.getX(), y + v.getY(), z + v.getZ());
	}
}
