/*
 * Abstract random source: subclasses supply nextBits and nextInt, and nextInt(from, until) turns
 * them into a uniform draw in [from, until). DEFAULT is a DefaultRandom that reads SYSTEM only
 * when called, and SYSTEM comes from PlatformSupport.
 */
package app.random;

import util.FileUtil;

import platform.PlatformSupport;

public abstract class RandomSource {
    public static final DefaultRandom DEFAULT = new DefaultRandom(0);
    public static final RandomSource SYSTEM = PlatformSupport.INSTANCE.defaultRandom();

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();

    public int nextInt(int from, int until) {
        // Empty ranges, including from == until, throw with a message such as "Random range is
        // empty: [5, 5).".
        if (!(until > from)) {
            Integer fromValue = Integer.valueOf(from);
            Integer untilValue = Integer.valueOf(until);
            FileUtil.requireNonNullParameter(fromValue, "from");
            FileUtil.requireNonNullParameter(untilValue, "until");
            StringBuilder builder = new StringBuilder("Random range is empty: [");
            builder.append(fromValue);
            builder.append(", ");
            builder.append(untilValue);
            builder.append(").");
            throw new IllegalArgumentException(builder.toString());
        }
        // The subtraction may overflow: a width of exactly 2^31 gives Integer.MIN_VALUE, and a
        // wider span gives some other negative number, which falls through to the loop below.
        int range = until - from;
        if (range > 0 || range == Integer.MIN_VALUE) {
            int result;
            // The lowest set bit equals range only for powers of two, MIN_VALUE included; for
            // range 8 there are 28 leading zeros, so 3 bits give 0 to 7.
            if (((-range) & range) == range) {
                result = nextBits(31 - Integer.numberOfLeadingZeros(range));
            } else {
                int bits;
                do {
                    // Uses 31 non-negative bits; the loop condition overflows below zero only when
                    // bits lies in the last partial block of size range, so those draws are
                    // rejected to keep each remainder equally likely.
                    bits = nextInt() >>> 1;
                    result = bits % range;
                } while ((range - 1) + (bits - result) < 0);
            }
            return from + result;
        }
        // The range overflowed int; draw until a value falls inside it.
        int value = nextInt();
        // The range covers more than half of all ints here, so each draw lands inside with
        // probability above one half.
        while (true) {
            if (from <= value && value < until) {
                return value;
            }
            value = nextInt();
        }
    }
}
