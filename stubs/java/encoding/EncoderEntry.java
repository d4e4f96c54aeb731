// Stand-in for the ObjectEncoder that firebase-encoders registers per class (and as the fallback):
// an entry of the encoder map, used as an ObjectEncoder.
package encoding;

public interface EncoderEntry extends ObjectEncoder {
}
