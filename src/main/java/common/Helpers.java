package common;

/**
 * Small helpers the settings controller calls.
 */
public final class Helpers {

    private Helpers() {
    }

    /** Whether two mode numbers are the same mode. */
    public static boolean isSame(int expected, int actual) {
        return expected == actual;
    }

    /** A builder that starts with text. */
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }
}
