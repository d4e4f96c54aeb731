// Stand-in for the Kotlin standard library's platform implementations: the default random source
// of a Java 8+ runtime.
package platform;

import app.random.RandomSource;
import random.ThreadRandom;

public class PlatformSupport {
    public static final PlatformSupport INSTANCE = new PlatformSupport();

    /** A source backed by the calling thread's ThreadLocalRandom. */
    public RandomSource defaultRandom() {
        return new ThreadRandom();
    }
}
