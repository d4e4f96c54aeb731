/*
 * Checks protobuf wire output on two paths. ActionDispatcher.encodeTo looks up the encoder
 * registered for the object's class and lets it write fields through a context. A
 * ValueEncoderContextImpl writes one value for the field in currentField through a shared
 * DataEncoderContext. Both paths write straight into the ByteArrayOutputStream, so later writes
 * append to earlier ones.
 */
package org.lorrovo.coincounter.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import app.billing.ActionDispatcher;
import app.billing.DataEncoderContext;
import app.billing.ValueEncoderContextImpl;
import com.google.firebase.encoders.EncodingException;
import encoding.EncoderEntry;
import encoding.FieldDescriptor;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import messages.EncodableMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Protobuf wire bytes from encodeTo and from a value context. */
@RunWith(RobolectricTestRunner.class)
public class EncodingTest {
    /**
     * Field numbers give the tag bytes: the name string is (1<<3)|2 = 0x0a, the count varint is
     * (2<<3)|0 = 0x10, and the flag varint is (3<<3)|0 = 0x18.
     */
    FieldDescriptor name = new FieldDescriptor("name", 1);
    FieldDescriptor count = new FieldDescriptor("count", 2);
    FieldDescriptor flag = new FieldDescriptor("flag", 3);

    @Test
    public void encodersWriteProtobufBytes() throws Exception {
        Map<Class<?>, EncoderEntry> encoders = new HashMap<>();
        encoders.put(EncodableMessage.class, (message, context) -> {
            context.writeString(name, "hi", true);
            context.writeInt(count, 300, true);
            // With the last argument true a zero counts as a default and is not written, which is
            // why the expected bytes hold no 0x18 tag.
            context.writeInt(flag, 0, true);
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ActionDispatcher(encoders, new HashMap<>(), null, 0).encodeTo(new EncodableMessage(), out);
        // 300 is 0b1_0010_1100: its low seven bits 0x2c plus the continuation bit give 0xac, then
        // 300>>7 = 2 is the last byte.
        assertArrayEquals(new byte[] {0x0a, 2, 'h', 'i', 0x10, (byte) 0xac, 0x02}, out.toByteArray());

        ActionDispatcher none = new ActionDispatcher(new HashMap<>(), new HashMap<>(), null, 0);
        // With no encoder registered for EncodableMessage, the dispatcher throws EncodingException
        // instead of writing anything.
        assertThrows(EncodingException.class, () -> none.encodeTo(new EncodableMessage(), out));
    }

    @Test
    public void valueContextTakesOneValueAndSkipsDefaultsOnlyWhenTold() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataEncoderContext data = new DataEncoderContext(out, new HashMap<>(), new HashMap<>(), null);
        ValueEncoderContextImpl value = new ValueEncoderContextImpl(data);
        // currentField must be set before encoding, since the context writes the value under that
        // field's tag.
        value.currentField = flag;
        value.encodeBoolean(true);
        // A value context takes only one value; a second encode call throws.
        assertThrows(EncodingException.class, () -> value.encodeString("again"));
        ValueEncoderContextImpl empty = new ValueEncoderContextImpl(data);
        empty.currentField = name;
        // Without inline an empty string is still written, as tag 0x0a and length 0.
        empty.encodeString("");
        ValueEncoderContextImpl skipped = new ValueEncoderContextImpl(data);
        skipped.currentField = name;
        skipped.inline = true;
        skipped.encodeString("");
        // true under flag gives 0x18 1 and the empty string gives 0x0a 0, while the inline context
        // adds nothing.
        assertArrayEquals(new byte[] {0x18, 1, 0x0a, 0}, out.toByteArray());
    }
}
