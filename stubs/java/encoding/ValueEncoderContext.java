// Stand-in for firebase-encoders' ValueEncoderContext: takes the one value of a field.
package encoding;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext encodeBoolean(boolean value) throws IOException;

    ValueEncoderContext encodeString(String value) throws IOException;
}
