/*
 * Holds bytes (field 2) and a boolean (field 1) for a TypedParcelCreator of code 27; constructor
 * order is not field order.
 */
package fido.creators;

import android.os.Parcelable;

/**
 * Bytes (field 2) with a boolean (field 1).
 */
public final class ByteArrayFlag {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(27);

    public final byte[] data;
    public final boolean flag;

    public ByteArrayFlag(byte[] data, boolean flag) {
        this.data = data;
        this.flag = flag;
    }
}
