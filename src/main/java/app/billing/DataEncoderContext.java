package app.billing;

import encoding.EncoderEntry;
import encoding.FieldDescriptor;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes protobuf wire format: each field is its tag (field number << 3 | wire type) and then its
 * value, ints as varints (wire type 0) and strings as UTF-8 bytes after their length (wire type
 * 2). With skipDefault a 0 or an empty string writes nothing.
 */
public final class DataEncoderContext {
    public final OutputStream output;

    /** Only ints and strings are written here, so the encoders by class are not needed. */
    public DataEncoderContext(OutputStream output, Map objectEncoders, Map valueEncoders, EncoderEntry fallbackEncoder) {
        this.output = output;
    }

    public DataEncoderContext writeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        writeVarint((long) field.number << 3);
        // A negative int is sign-extended, so it takes ten bytes.
        writeVarint(value);
        return this;
    }

    public DataEncoderContext writeString(FieldDescriptor field, String value, boolean skipDefault) throws IOException {
        if (skipDefault && value.isEmpty()) {
            return this;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarint(((long) field.number << 3) | 2);
        writeVarint(bytes.length);
        output.write(bytes);
        return this;
    }

    // Seven bits per byte, lowest first; the high bit says more bytes follow.
    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            output.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        output.write((int) value);
    }
}
