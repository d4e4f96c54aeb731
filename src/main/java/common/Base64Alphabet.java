package common;

/**
 * The standard base64 alphabet (RFC 4648), as bytes indexed by 6-bit value.
 */
public final class Base64Alphabet {
    public static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
}
