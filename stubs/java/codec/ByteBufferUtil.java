// Stand-in for Commons Compress's ZipEncodingHelper: grows an encode buffer and writes a character
// the charset cannot map as the six bytes %Uxxxx (its UTF-16 code unit in hex).
package codec;

import java.nio.ByteBuffer;

public final class ByteBufferUtil {
    private static final byte[] HEX_DIGITS = "0123456789ABCDEF".getBytes();

    private ByteBufferUtil() {
    }

    /** A buffer of twice the capacity, or minCapacity if more, holding what was written so far. */
    public static ByteBuffer growBuffer(int minCapacity, ByteBuffer buffer) {
        buffer.limit(buffer.position());
        buffer.rewind();
        int doubled = buffer.capacity() * 2;
        ByteBuffer grown = ByteBuffer.allocate(doubled < minCapacity ? minCapacity : doubled);
        grown.put(buffer);
        return grown;
    }

    public static void appendEscaped(ByteBuffer buffer, char c) {
        buffer.put((byte) '%');
        buffer.put((byte) 'U');
        buffer.put(HEX_DIGITS[(c >> 12) & 0x0f]);
        buffer.put(HEX_DIGITS[(c >> 8) & 0x0f]);
        buffer.put(HEX_DIGITS[(c >> 4) & 0x0f]);
        buffer.put(HEX_DIGITS[c & 0x0f]);
    }
}
