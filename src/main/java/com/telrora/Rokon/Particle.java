/*
 * Holds one emitter particle's box, colour, motion and life. The emitter revives a dead particle,
 * resets it and moves it each frame by its velocity and acceleration. Modifiers set its size,
 * acceleration and expiry, and kill frees it for reuse.
 */
package com.telrora.Rokon;

/**
 * One particle of an emitter: a box with a colour that moves by its own velocity, which its
 * acceleration changes, until killed.
 */
public class Particle
{
	public float alpha = 1, red = 1, green = 1, blue = 1;
	public long _lupdate;
	float x, y, width, height;
	float velocityX, velocityY;
	float accelerationX, accelerationY;
	long expires;
	/**
	 * Only the emitter's spawn sets this true and kill clears it; dead particles are skipped by
	 * updates and reused by later spawns.
	 */
	boolean alive;
	private float scaleX = 1, scaleY = 1;
	private float rotation, rotationPivotX, rotationPivotY;

	public void setSize(float width, float height)
	{
		this.width = width;
		this.height = height;
	}

	public void setVelocity(float velocityX, float velocityY)
	{
		this.velocityX = velocityX;
		this.velocityY = velocityY;
	}

	public void setAcceleration(float accelerationX, float accelerationY)
	{
		this.accelerationX = accelerationX;
		this.accelerationY = accelerationY;
	}

	public void setExpiry(long time)
	{
		expires = time;
	}

	public long getExpiry()
	{
		return expires;
	}

	public void setScale(float scaleX, float scaleY)
	{
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getScaleX()
	{
		return scaleX;
	}

	public float getScaleY()
	{
		return scaleY;
	}

	public void setRotationPivotX(float pivotX)
	{
		rotationPivotX = pivotX;
	}

	public void setRotationPivotY(float pivotY)
	{
		rotationPivotY = pivotY;
	}

	public float getScreenWidth()
	{
		return width * scaleX;
	}

	public float getScreenHeight()
	{
		return height * scaleY;
	}

	public void setRotation(float rotation)
	{
		this.rotation = rotation;
	}

	public void rotate(float degrees)
	{
		// Wraps by Java remainder, so 350 plus 20 gives 10, but a negative sum such as -10 stays
		// -10.
		rotation = (rotation + degrees) % 360;
	}

	public void kill()
	{
		alive = false;
	}
}
