/*
 * Returns a float in [0,1), creating the shared generator lazily on the first call.
 */
package com.tordezo.math;

public class CustomMath {

	private static XORShiftRandom random;
	
	public static float random()
	{
		if (random == null)
		{
			random = new XORShiftRandom();
		}
		
		// If next(24) yields 24 bits, dividing by 2^24 keeps the result below 1.
		return ((float)random.next(24)/((1<<24)));
	}
}
