package strings;

/**
 * String joins that the first commit calls under several names.
 */
public final class StringUtil {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, int middle, String last) {
        return first + middle + last;
    }
}
