// Stand-in for firebase-encoders' ObjectEncoder: writes one object's fields into the context.
package encoding;

import java.io.IOException;

import app.billing.DataEncoderContext;

public interface ObjectEncoder {
    void encode(Object value, DataEncoderContext context) throws IOException;
}
