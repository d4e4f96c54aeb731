// Stand-in for Commons Compress's ZipEncoding: a charset for entry names that tells whether a
// name fits, encodes it (unmappable characters escaped) and decodes bytes.
package codec;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

public interface TextCodec {
    boolean canEncode(String text);

    ByteBuffer encode(String text);

    String decode2(byte[] bytes) throws CharacterCodingException;
}
