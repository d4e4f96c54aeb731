/*
 * Holds two byte arrays, read from a parcel by a TypedParcelCreator of code 26, a code no other
 * record here shares.
 */
package fido.creators;

import android.os.Parcelable;

/**
 * Two byte arrays, fields 1 and 2.
 */
public final class AttestationData {
    public static final Parcelable.Creator CREATOR = new TypedParcelCreator(26);

    public final byte[] first;
    public final byte[] second;

    public AttestationData(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
