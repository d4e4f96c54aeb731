/*
 * Adapts a java.util.Random, supplied by subclasses through getRandom, to RandomSource by calling
 * getRandom on every draw.
 */
package app.random;

import java.util.Random;

public abstract class BaseRandom extends RandomSource {
    public abstract Random getRandom();

    @Override // app.random.RandomSource
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits of one int; the mask is all ones for bitCount 1 to 32 but
        // zero for 0, where the shift distance 32 wraps to 0 and would otherwise return the whole
        // int.
        return -bitCount >> 31 & (getRandom().nextInt() >>> (32 - bitCount));
    }

    @Override // app.random.RandomSource
    public final int nextInt() {
        return getRandom().nextInt();
    }
}
