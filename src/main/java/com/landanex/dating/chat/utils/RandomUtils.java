/*
 * Gives uniformly random integers from one shared Random. max must be at least min; if max - min +
 * 1 is not positive, nextInt throws an IllegalArgumentException.
 */
package com.landanex.dating.chat.utils;

import java.util.Random;

public final class RandomUtils {

    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /**
     * A random number from min to max, both included: randomInt(0, 2) gives 0, 1 or 2.
     */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
