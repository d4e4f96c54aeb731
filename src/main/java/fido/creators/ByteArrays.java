package fido.creators;

import android.os.Parcelable;

/**
 * A record holding an array of byte arrays (field 1), null when absent.
 */
public final class ByteArrays {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(6);

    public final byte[][] arrays;

    public ByteArrays(byte[][] arrays) {
        this.arrays = arrays;
    }
}
