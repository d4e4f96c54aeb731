/*
 * Checks DialogHandler used as a ZipEncoding. canEncode reports whether every char maps to the
 * charset, and encode writes each unmappable char as %U plus four uppercase hex digits. decode
 * rejects bytes the charset cannot read, and the UTF-8 case makes the mapped bytes outrun the
 * encoder's buffer.
 */
package org.lorrovo.coincounter.library;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.billing3.DialogHandler;
import org.apache.commons.compress.archivers.zip.ZipEncoding;
import java.nio.charset.CharacterCodingException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DialogHandler as a text codec. */
@RunWith(RobolectricTestRunner.class)
public class CodecTest {

    @Test
    public void textEncodedWithEscapesAndDecodedStrictly() throws Exception {
        ZipEncoding ascii = new DialogHandler(US_ASCII, 0);
        assertTrue(ascii.canEncode("coins.txt"));
        // ü has no ASCII byte, so the whole string is refused even though the other chars map.
        assertFalse(ascii.canEncode("münzen"));
        // Each unmappable char becomes six bytes, more than the buffer starts with.
        assertEquals("m%U00FCnzen %U20AC%U20AC%U20AC.txt", US_ASCII.decode(ascii.encode("münzen €€€.txt")).toString());
        assertEquals("coins", ascii.decode("coins".getBytes(US_ASCII)));
        // Decoding is strict: 0xfc is not ASCII, so a CharacterCodingException is thrown instead
        // of a replacement char.
        assertThrows(CharacterCodingException.class, () -> ascii.decode(new byte[] {'a', (byte) 0xfc}));
    }

    @Test
    public void bufferGrowsWhenMappedBytesOverflowIt() throws Exception {
        ZipEncoding utf8 = new DialogHandler(UTF_8, 0);
        // Each € takes three UTF-8 bytes and ü takes two, so five chars become 14 bytes; the round
        // trip holds only if the buffer growth keeps every byte.
        assertEquals("€€€€ü", UTF_8.decode(utf8.encode("€€€€ü")).toString());
    }
}
