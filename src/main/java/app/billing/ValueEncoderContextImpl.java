/*
 * Accepts a single value and writes it to the shared DataEncoderContext, under the current field
 * and with the inline flag. A second encode call on the same instance throws EncodingException.
 */
package app.billing;

import com.google.firebase.encoders.EncodingException;

import encoding.FieldDescriptor;
import encoding.ValueEncoderContext;

import java.io.IOException;

public final class ValueEncoderContextImpl
        implements ValueEncoderContext{

    public final DataEncoderContext output;
    public FieldDescriptor currentField; // nullable
    public boolean inline;
    public boolean hasValue = false;

    public ValueEncoderContextImpl(DataEncoderContext ctx) {
        this.output = ctx;
        this.inline = false;
    }

    @Override
    public final ValueEncoderContext encodeBoolean(boolean value) throws IOException {
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        hasValue = true;
        // Booleans are written as integers, 1 for true and 0 for false.
        output.writeInt(currentField, value ? 1 : 0, inline);
        return this;
    }

    @Override
    public final ValueEncoderContext encodeString(String value) throws IOException {
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        hasValue = true;
        output.writeString(currentField, value, inline);
        return this;
    }
}
