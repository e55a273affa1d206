package com.tordezo.math;

/**
 * 16.16 fixed point: the upper 16 bits hold the whole part and the lower 16 the fraction.
 */
public class FP
{
	public static int fromInt(int i)
	{
		// 3 becomes 196608 (3 x 65536); values outside -32768 to 32767 overflow the int.
		return i << 16;
	}

	public static int fromFloat(float f)
	{
		// The cast truncates toward zero: 1.5f gives 98304, and -0.00001f gives 0.
		return (int)(f * 65536.0f);
	}
}
