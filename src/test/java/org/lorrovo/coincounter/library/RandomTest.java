/*
 * Checks that nextInt(from, until) of StorageRandom, ThreadRandom and RandomSource.DEFAULT returns
 * values in [from, until) and rejects empty ranges. draw makes 2000 calls, asserts each value is
 * in range and returns the distinct values, so the set size shows how much of the range was
 * covered.
 */
package org.lorrovo.coincounter.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import app.random.RandomSource;
import app.random.StorageRandom;
import random.ThreadRandom;

/** Ranges of the random sources. */
public class RandomTest {

    static Set<Integer> draw(RandomSource source, int from, int until) {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 2000; i++) {
            int value = source.nextInt(from, until);
            assertTrue(value + " in [" + from + ", " + until + ")", from <= value && value < until);
            seen.add(value);
        }
        return seen;
    }

    @Test
    public void nextIntStaysInPowerOfTwoAndOtherRanges() {
        for (RandomSource source : new RandomSource[] {new StorageRandom(), new ThreadRandom(), RandomSource.DEFAULT}) {
            // [-3, 5) spans 8, a power of two, and all 8 values must appear; [100, 110) spans 10
            // and is not a power of two. Missing one of ten equally likely values in 2000 draws is
            // vanishingly rare.
            assertEquals(8, draw(source, -3, 5).size());
            assertEquals(10, draw(source, 100, 110).size());
            // A span of one leaves only the value 4.
            assertEquals(1, draw(source, 4, 5).size());
            // Spans over 2^31 draw until a value falls inside.
            assertTrue(draw(source, -2000000000, 2000000000).size() > 1900);
        }
    }

    @Test
    public void emptyRangeIsRefused() {
        for (RandomSource source : new RandomSource[] {new StorageRandom(), new ThreadRandom(), RandomSource.DEFAULT}) {
            // Both from == until and from > until throw IllegalArgumentException.
            assertThrows(IllegalArgumentException.class, () -> source.nextInt(5, 5));
            assertThrows(IllegalArgumentException.class, () -> source.nextInt(6, 5));
        }
    }
}
