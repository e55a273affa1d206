package com.tordezo.math;

import java.util.Random;

public class XORShiftRandom extends Random
{
    /* The state word must be initialized to non-zero. */
    private long seed = System.nanoTime();

    @Override
	protected int next(int nbits)
    {
        // N.B. Not thread-safe!
        long x = this.seed;
        x ^= (x << 21);
        x ^= (x >>> 35);
        x ^= (x << 4);
        this.seed = x;
        // Keeps only the low nbits bits, as Random.next requires; nbits 32 keeps the whole int.
        x &= ((1l << nbits) -1);
        return (int) x;
    }
}
