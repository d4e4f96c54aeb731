// Stand-in for the message class whose encoder is looked up by class (EncodableMessage.class) in
// the encoder map; its encoder writes its fields.
package messages;

public class EncodableMessage {
}
