/*
 * Serializable RandomSource with no state of its own that forwards nextBits, nextInt and the
 * ranged nextInt to the shared RandomSource.SYSTEM.
 */
package app.random;

import java.io.Serializable;

public final class DefaultRandom extends RandomSource implements Serializable {
    /**
     * The int argument is ignored and no fields are set.
     */
    public DefaultRandom(int unused) {}

    @Override // app.random.RandomSource
    public final int nextBits(int bitCount) {
        return RandomSource.SYSTEM.nextBits(bitCount);
    }

    @Override // app.random.RandomSource
    public final int nextInt() {
        return RandomSource.SYSTEM.nextInt();
    }

    @Override // app.random.RandomSource
    public final int nextInt(int from, int until) {
        // Overrides the base range logic so that SYSTEM's own nextInt(from, until) is used.
        return RandomSource.SYSTEM.nextInt(from, until);
    }
}
