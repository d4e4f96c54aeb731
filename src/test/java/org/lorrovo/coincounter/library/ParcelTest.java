/*
 * Builds Parcels by hand in the layout TypedParcelCreator reads and checks the records it returns.
 * begin and end bracket a field or object: begin writes the header and a zero size slot, and end,
 * given begin's result after the content, patches that slot. Brackets nest, so each end must close
 * the most recent open begin. read rewinds to position 0 and picks a record type by number; the
 * casts show which class each number yields.
 */
package org.lorrovo.coincounter.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.android.gms.fido.fido2.api.common.zzax;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fido.creators.AuthenticationExtensions;
import fido.creators.AuthenticatorFlags;
import fido.creators.AuthenticatorTransport;
import fido.creators.TypedParcelCreator;
import fido.creators.UserIdentity;

/** FIDO records read from a Parcel written in the safe-parcel layout. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    /** A field (or, with id 20293, an object) whose size follows as an int, set by end. */
    static int begin(Parcel p, int id) {
        // The all-ones high half marks a header whose size is in the next int instead of in those
        // bits.
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        // Returns the position just past the size slot, which end uses both to find the slot and
        // to measure the content.
        return p.dataPosition();
    }

    static void end(Parcel p, int start) {
        int pos = p.dataPosition();
        // The slot is the four bytes before start; for a field begun at position 0, start is 8 and
        // the slot sits at 4.
        p.setDataPosition(start - 4);
        // The size counts only the content after the slot, not the header or the slot itself.
        p.writeInt(pos - start);
        p.setDataPosition(pos);
    }

    static void string(Parcel p, int id, String s) {
        int f = begin(p, id);
        p.writeString(s);
        end(p, f);
    }

    /** A four-byte field with its size in the header's high bits. */
    static void int4(Parcel p, int id, int value) {
        // For id 7 this header is 0x00040007.
        p.writeInt(4 << 16 | id);
        p.writeInt(value);
    }

    static Object read(int type, Parcel p) {
        p.setDataPosition(0);
        return new TypedParcelCreator(type).createFromParcel(p);
    }

    @Test
    public void recordsAreReadAndUnknownFieldsSkipped() {
        Parcel p = Parcel.obtain();
        int o = begin(p, 20293);
        string(p, 2, "id-1");
        int4(p, 7, 99);
        string(p, 9, "unknown");
        string(p, 4, "Ann");
        string(p, 3, "ann@example.com");
        end(p, o);
        // Type 12 maps field 2 to firstText, field 3 to secondText and field 4 to thirdText;
        // fields 7 and 9 are skipped by their sizes, and field order in the Parcel does not
        // matter.
        UserIdentity user = (UserIdentity) read(12, p);
        assertEquals("id-1", user.firstText);
        assertEquals("ann@example.com", user.secondText);
        assertEquals("Ann", user.thirdText);
        // Reading stops exactly at the end of the object, so the unknown fields were stepped over
        // whole.
        assertEquals(p.dataSize(), p.dataPosition());

        // Nested records: a descriptor list of flags (field 1) and bytes with a flag (field 4).
        p = Parcel.obtain();
        o = begin(p, 20293);
        int list = begin(p, 1);
        int d = begin(p, 20293);
        int items = begin(p, 1);
        // Two ints, both 1, precede the list element's own object header.
        p.writeInt(1);
        p.writeInt(1);
        int flags = begin(p, 20293);
        int4(p, 1, 5);
        // 70000 does not fit a short: 70000 - 65536 = 4464, the value firstShort holds, while -1
        // comes through unchanged.
        int4(p, 2, 70000);
        int4(p, 3, -1);
        end(p, flags);
        end(p, items);
        end(p, d);
        end(p, list);
        // Field 4 holds a record with an int flag in its field 1 and a byte array in its field 2.
        int bf = begin(p, 4);
        int b = begin(p, 20293);
        int4(p, 1, 1);
        int bytes = begin(p, 2);
        p.writeByteArray(new byte[] {1, 2, 3});
        end(p, bytes);
        end(p, b);
        end(p, bf);
        end(p, o);
        AuthenticationExtensions ext = (AuthenticationExtensions) read(23, p);
        AuthenticatorFlags flag = (AuthenticatorFlags) ext.descriptorList.flags.get(0);
        assertEquals(5, flag.number);
        assertEquals(4464, flag.firstShort);
        assertEquals(-1, flag.secondShort);
        assertArrayEquals(new byte[] {1, 2, 3}, ext.byteArrayFlag.data);
        assertTrue(ext.byteArrayFlag.flag);
        // attestationData was never written and stays null.
        assertNull(ext.attestationData);
    }

    @Test
    public void namesAreMappedAndABadNameRefused() {
        Parcel p = Parcel.obtain();
        // Type 19 reads a bare string, with no field or object header.
        p.writeString("nfc");
        assertSame(AuthenticatorTransport.NFC, read(19, p));
        Parcel bad = Parcel.obtain();
        bad.writeString("warp");
        // An unknown name fails with a RuntimeException whose cause is a zzax.
        RuntimeException e = assertThrows(RuntimeException.class, () -> read(19, bad));
        assertTrue(e.getCause() instanceof zzax);
    }

    @Test
    public void wrongFieldSizeAndMissingHeaderAreRefused() {
        Parcel p = Parcel.obtain();
        int o = begin(p, 20293);
        // Field 1 is written with size 8 and a long behind it, and type 1 refuses it.
        p.writeInt(8 << 16 | 1);
        p.writeLong(1);
        end(p, o);
        assertThrows(BadParcelableException.class, () -> read(1, p));
        Parcel noHeader = Parcel.obtain();
        // This Parcel starts with a plain four-byte field instead of an object header, so it is
        // refused.
        int4(noHeader, 1, 1);
        assertThrows(BadParcelableException.class, () -> read(1, noHeader));
    }
}
