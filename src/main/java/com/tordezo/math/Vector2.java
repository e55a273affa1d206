package com.tordezo.math;

/**
 * Mutable float vector in 2D. Methods ending in "This" change this vector and return it.
 */
public class Vector2
{
	public float x;
	public float y;

	/**
	 * Leaves both coordinates at 0.
	 */
	public Vector2()
	{
	}

	public Vector2(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public void setX(float x)
	{
		this.x = x;
	}

	public void setY(float y)
	{
		this.y = y;
	}

	public float length()
	{
		return (float)Math.sqrt(x*x + y*y);
	}

	/**
	 * A zero vector becomes NaN, since 0/0 is NaN.
	 */
	public Vector2 normalizeThis()
	{
		float len = length();
		x /= len;
		y /= len;
		return this;
	}

	/**
	 * Returns this for chaining: (3,4).normalizeThis().multiplyThis(10) gives (6,8).
	 */
	public Vector2 multiplyThis(float value)
	{
		x *= value;
		y *= value;
		return this;
	}
}
